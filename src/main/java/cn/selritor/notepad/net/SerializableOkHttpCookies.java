/*
 * Makes an OkHttp Cookie usable with Java serialization. The Cookie is held in transient fields,
 * and writeObject and readObject write and read its attributes one by one. On read, a new Cookie
 * is built from those attributes. getCookies prefers the rebuilt cookie, so a deserialized wrapper
 * returns the restored cookie, while a newly constructed one returns the cookie it was given.
 */
package cn.selritor.notepad.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 可序列化的 Cookie
 */
public class SerializableOkHttpCookies implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This field is not restored on deserialization and stays null there, which is why getCookies
     * checks clientCookies first.
     */
    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    /**
     * Writes nine values in a fixed order: name, value, expiry, domain, path and four flags.
     * readObject must read them in exactly this order and with the same types.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        // OkHttp's expiresAt is epoch milliseconds, and it is restored unchanged.
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent flag is read but not applied to the builder
        in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // hostOnly chooses hostOnlyDomain, so the rebuilt cookie matches only that exact host.
        // Otherwise domain() lets it match subdomains as well.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        // secure and httpOnly are flags on the builder, so they are set only when true.
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
