// Stand-in for the background Gmail sender library (not served): BackgroundMail is the mail,
// BackgroundMail.Builder its builder. send() refuses an empty field as the library does, then
// delivers off the main thread to the stand-in server's outbox (POST <wallpaper.base.url>/neon/mail)
// or, when that setting is unset, to a file in the app's outbox folder. Never to the internet.
package com.creativityapps.gmailbackgroundlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class BackgroundMail {
    public interface OnSuccessCallback {
        void onSuccess();
    }

    public interface OnFailCallback {
        void onFail();
    }

    public static class Builder {
        public final Context context;
        public String username, password, mailTo, type, subject, body;
        public OnSuccessCallback onSuccessCallback;
        public OnFailCallback onFailCallback;

        public Builder(Context context) {
            this.context = context;
        }
    }

    public final Builder mail;

    public BackgroundMail(Builder builder) {
        mail = builder;
    }

    public void send() {
        if (TextUtils.isEmpty(mail.username)) throw new IllegalArgumentException("You didn't set a Gmail username");
        if (TextUtils.isEmpty(mail.password)) throw new IllegalArgumentException("You didn't set a Gmail password");
        if (TextUtils.isEmpty(mail.mailTo)) throw new IllegalArgumentException("You didn't set a Gmail recipient");
        if (TextUtils.isEmpty(mail.body)) throw new IllegalArgumentException("You didn't set a body");
        if (TextUtils.isEmpty(mail.subject)) throw new IllegalArgumentException("You didn't set a subject");
        final byte[] message = ("From: " + mail.username + "\nTo: " + mail.mailTo + "\nSubject: " + mail.subject + "\nContent-Type: " + mail.type
                + "\n\n" + mail.body).getBytes(StandardCharsets.UTF_8);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean sent = deliver(message);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sent && mail.onSuccessCallback != null) mail.onSuccessCallback.onSuccess();
                        if (!sent && mail.onFailCallback != null) mail.onFailCallback.onFail();
                    }
                });
            }
        }).start();
    }

    /**
     * This stub only writes a file or makes one HTTP POST, and it uses the password only for the
     * empty check. The library instead logs in to Gmail's SMTP server with the username and
     * password.
     */
    boolean deliver(byte[] message) {
        String base = System.getProperty("wallpaper.base.url");
        try {
            if (base == null) {
                File outbox = new File(mail.context.getFilesDir(), "outbox");
                outbox.mkdirs();
                try (OutputStream out = new FileOutputStream(new File(outbox, System.nanoTime() + ".eml"))) {
                    out.write(message);
                }
                return true;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "/neon/mail").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(message);
            }
            return connection.getResponseCode() < 300;
        } catch (Exception e) {
            return false;
        }
    }
}
