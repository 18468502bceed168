package server;

import cn.selritor.notepad.TestBackend;

/** Tests only: the custom notebooks the backend stand-in holds, as its administrators would read them. */
public final class CustomBooks {
    private CustomBooks() {
    }

    /** The stored table attributes (JSON) of this phone's custom notebook of that name, or null. */
    public static String attributes(String phone, String name) {
        Store s = TestBackend.SERVER.store;
        synchronized (s) {
            long owner = s.userByPhone(phone).id;
            for (NoteApi.CustomBook c : s.notes.custom.values()) {
                if (c.owner == owner && c.name.equals(name)) {
                    return String.valueOf(c.attributes);
                }
            }
            return null;
        }
    }
}
