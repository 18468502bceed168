#!/usr/bin/env bash
# Installs the native tools the Maven build calls (Debian/Ubuntu; x86_64 and arm64 alike):
#   aapt 10 (Debian's Android Asset Packaging Tool), framework-res.apk (API 29) and unzip.
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ "${#need[@]}" -gt 0 ]; then
  SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get update -q
  $SUDO apt-get install -y -q --no-install-recommends "${need[@]}"
fi
aapt version
