#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources (see pom.xml); not meant to be run by hand.
#
# Input: $AAR_DIR/main.path and $AAR_DIR/test.path, written by maven-dependency-plugin:build-classpath
#        (includeTypes=aar): the AAR files Maven resolved, ':'-separated, in Maven's dependency order.
# Does:  1. unzip each AAR to $AAR_DIR/lib/NN-name/;
#        2. unzip its classes.jar (and libs/*.jar) into target/classes (main AARs) or
#           target/test-classes (test-only AARs, e.g. androidx.test:monitor from Robolectric);
#        3. aapt package: app res + every main AAR's res (app first = highest priority),
#           --auto-add-overlay, --extra-packages <each AAR's manifest package that has an R>,
#           writing R.java files with final ids to $R_DIR and the resources apk to $RES_APK.
set -euo pipefail

: "${BUILD_DIR:?}" "${AAR_DIR:?}" "${APP_PACKAGE:?}" "${MANIFEST:?}" "${RES_DIR:?}"
: "${FRAMEWORK_RES:?}" "${RES_APK:?}" "${R_DIR:?}"
AAPT="${AAPT:-aapt}"

fail() { echo "android-aar.sh: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null || fail "'$AAPT' not found; run build/install-android-tools.sh (apt-get install aapt android-framework-res unzip)"
command -v unzip >/dev/null || fail "unzip not found; run build/install-android-tools.sh"
[ -f "$FRAMEWORK_RES" ] || fail "$FRAMEWORK_RES not found; apt-get install android-framework-res"

read_path_file() { # a ':'-separated list -> one entry per line
  [ -f "$1" ] || fail "$1 missing (maven-dependency-plugin build-classpath did not run?)"
  tr ':' '\n' < "$1" | sed '/^[[:space:]]*$/d'
}
mapfile -t MAIN_AARS < <(read_path_file "$AAR_DIR/main.path")
mapfile -t ALL_AARS < <(read_path_file "$AAR_DIR/test.path")

CLASSES="$BUILD_DIR/classes"
TEST_CLASSES="$BUILD_DIR/test-classes"
rm -rf "$AAR_DIR/lib" "$R_DIR" "$(dirname "$RES_APK")"
mkdir -p "$AAR_DIR/lib" "$CLASSES" "$TEST_CLASSES" "$R_DIR" "$(dirname "$RES_APK")"

n=0
unpack() { # $1 = aar file, $2 = where its classes go; sets UNPACKED to the unpacked dir
  n=$((n + 1))
  UNPACKED="$AAR_DIR/lib/$(printf '%02d' "$n")-$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$UNPACKED"
  local jar
  for jar in "$UNPACKED/classes.jar" "$UNPACKED"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  return 0
}

# AAR res/ is written for aapt2; rewrite three aapt2-only forms that aapt 1 rejects (in the unpacked copy):
#  - values: <id name="x"/>  -> <item type="id" name="x"/>      ("Found tag id where item is expected")
#  - <attr name="android:foo" format="..."/> inside a declare-styleable: drop format, it is a reference to a
#    framework attr, not a definition                         ("Attribute "android:foo" has already been defined")
#  - layouts etc.: "@id/x" -> "@+id/x", as aapt 1 does not see ids declared further down the same file
#                                                            ("No resource found that matches the given name")
fix_res_for_aapt1() {
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -e 's/<id\([[:space:]]\)/<item type="id"\1/g' -e 's#</id>#</item>#g' \
      -e '/<attr[^>]*name="android:/s/[[:space:]]format="[^"]*"//' "$f"
  done
  for f in "$1"/res/*/*.xml; do
    case "$f" in */res/values*) continue ;; esac
    sed -i -e 's#"@id/#"@+id/#g' "$f"
  done
}

manifest_package() { # the package="..." attribute of an AAR's AndroidManifest.xml
  sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1
}

RES_ARGS=(-S "$RES_DIR")
EXTRA_PACKAGES=()
for aar in "${MAIN_AARS[@]}"; do
  unpack "$aar" "$CLASSES"
  if [ -d "$UNPACKED/res" ] && [ -n "$(ls -A "$UNPACKED/res")" ]; then
    fix_res_for_aapt1 "$UNPACKED"
    RES_ARGS+=(-S "$UNPACKED/res")
  fi
  # A library needs an R class if its R.txt lists symbols (or, for very old AARs, has no R.txt).
  if [ ! -f "$UNPACKED/R.txt" ] || [ -s "$UNPACKED/R.txt" ]; then
    pkg="$(manifest_package "$UNPACKED/AndroidManifest.xml")"
    [ -n "$pkg" ] || fail "no package in $UNPACKED/AndroidManifest.xml"
    if [ "$pkg" != "$APP_PACKAGE" ] && [[ " ${EXTRA_PACKAGES[*]:-} " != *" $pkg "* ]]; then
      EXTRA_PACKAGES+=("$pkg")
    fi
  fi
done

for aar in "${ALL_AARS[@]}"; do
  is_main=0
  for m in "${MAIN_AARS[@]:-}"; do [ "$m" = "$aar" ] && is_main=1 && break; done
  [ "$is_main" = 1 ] || unpack "$aar" "$TEST_CLASSES"
done

AAPT_ARGS=(package -f -m --auto-add-overlay
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}"
  -J "$R_DIR" -F "$RES_APK")
if [ "${#EXTRA_PACKAGES[@]}" -gt 0 ]; then
  AAPT_ARGS+=(--extra-packages "$(IFS=:; echo "${EXTRA_PACKAGES[*]}")")
fi

echo "android-aar.sh: ${#MAIN_AARS[@]} main AARs -> $CLASSES, $(( ${#ALL_AARS[@]} - ${#MAIN_AARS[@]} )) test-only AARs -> $TEST_CLASSES"
echo "android-aar.sh: aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs; R classes for $APP_PACKAGE ${EXTRA_PACKAGES[*]:-}"
"$AAPT" "${AAPT_ARGS[@]}"
