/*
 * send starts a worker thread that first downloads the url into the internal cache directory,
 * named after the url's last path segment. sendMail then builds a message with a text part and the
 * file as an attachment. It reads its server settings from a copy of the system properties. The
 * downloaded file is deleted after the send attempt, and the callback fires last.
 */
package cn.selritor.notepad.util;

import android.text.TextUtils;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.common.ICallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the file at url and mails it as an attachment to the given address. The SMTP
 * server and account come from system properties: mail.smtp.host (required), mail.smtp.port,
 * mail.smtp.ssl.enable, mail.user, mail.password and mail.from.
 */
public class MailSender {

    /**
     * Runs on a worker thread; callBack gets onSuccess or onFail there.
     */
    public static void send(int type, String userName, String to, String url, ICallBack callBack) {
        new Thread(() -> {
            try {
                // If the download fails, no mail is attempted and control goes straight to onFail.
                File file = download(url);
                try {
                    sendMail(type, userName, to, url, file);
                } finally {
                    // Runs even when sending throws, so failed attempts do not leave their copy in
                    // the cache. The result of delete is ignored.
                    file.delete();
                }
                callBack.onSuccess();
            } catch (Exception e) {
                HLog.e("MailSender: " + e);
                callBack.onFail();
            }
        }).start();
    }

    private static File download(String url) throws Exception {
        String name = fileName(url);
        // An existing cache file with the same name is overwritten.
        File file = new File(MyApplication.getInstance().getCacheDir(), name);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-success status or a missing body becomes an exception, so every failure
            // reaches the same catch in send.
            if (!response.isSuccessful() || response.body() == null) throw new Exception("HTTP " + response.code());
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
            }
        }
        return file;
    }

    private static String fileName(String url) {
        // The query and fragment are cut first. For "/files/paper.pdf?t=1" the name is
        // "paper.pdf". A url ending in "/" gives an empty name, and the fallback "attachment.pdf"
        // is used.
        String path = url.split("[?#]")[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? "attachment.pdf" : name;
    }

    private static void sendMail(int type, String userName, String to, String url, File file) throws Exception {
        // The system properties become defaults of a new Properties object. Setting mail.smtp.auth
        // below changes only this copy, while getProperty still sees the global values.
        Properties props = new Properties(System.getProperties());
        String host = props.getProperty("mail.smtp.host");
        if (TextUtils.isEmpty(host)) throw new IllegalStateException("mail.smtp.host is not set");
        String user = props.getProperty("mail.user");
        String password = props.getProperty("mail.password", "");
        Authenticator authenticator = null;
        // Without mail.user there is no authenticator, and the session connects without logging
        // in.
        if (!TextUtils.isEmpty(user)) {
            props.setProperty("mail.smtp.auth", "true");
            authenticator = new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(user, password);
                }
            };
        }
        MimeMessage message = new MimeMessage(Session.getInstance(props, authenticator));
        // The sender is mail.from, or mail.user when mail.from is unset.
        message.setFrom(new InternetAddress(props.getProperty("mail.from", user)));
        // InternetAddress.parse accepts a comma-separated list, so to may name several recipients.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        // Type 1 is a wrong-question paper, type 2 a custom notebook's print file.
        String title = MyApplication.getInstance().getString(type == 1 ? R.string.wrong_question_email_send : R.string.table_book_download);
        // The subject is encoded as UTF-8 so non-ASCII titles and file names arrive intact.
        message.setSubject(title + " - " + file.getName(), "UTF-8");
        MimeBodyPart text = new MimeBodyPart();
        // The body lists the user name, the file name and the source url on separate lines.
        text.setText(userName + "\n" + file.getName() + "\n" + url, "UTF-8");
        MimeBodyPart attachment = new MimeBodyPart();
        attachment.attachFile(file);
        MimeMultipart multipart = new MimeMultipart();
        multipart.addBodyPart(text);
        multipart.addBodyPart(attachment);
        message.setContent(multipart);
        // Connects with the session's properties, sends and closes. A failure throws up to the
        // catch in send.
        Transport.send(message);
    }
}
