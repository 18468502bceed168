package server;

import cn.selritor.notepad.TestBackend;

/** Tests only: what the backend stand-in's feedback box holds, as its administrators would read it. */
public final class FeedbackBox {
    private FeedbackBox() {
    }

    /** The last feedback sent from this phone as "content|image count", or null. */
    public static String last(String phone) {
        Store s = TestBackend.SERVER.store;
        synchronized (s) {
            for (int i = s.extras.feedback.size() - 1; i >= 0; i--) {
                Extras.Feedback f = s.extras.feedback.get(i);
                if (f.phone.equals(phone)) {
                    return f.content + "|" + f.images.size();
                }
            }
            return null;
        }
    }
}
