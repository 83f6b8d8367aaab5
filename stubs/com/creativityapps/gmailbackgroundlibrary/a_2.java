// Stand-in for the background Gmail sender library (not served), under the name the code uses:
// a_2 is the mail, a_2.a_3 its builder. send() refuses an empty field as the library does, then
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

public class a_2 {
    public interface OnSuccessCallback {
        void onSuccess();
    }

    public interface OnFailCallback {
        void onFail();
    }

    /** The builder: b username, c password, d recipient, g type, e subject, f body, m/n callbacks. */
    public static class a_3 {
        public final Context l;
        public String b, c, d, g, e, f;
        public OnSuccessCallback m;
        public OnFailCallback n;

        public a_3(Context context) {
            l = context;
        }
    }

    public final a_3 mail;

    public a_2(a_3 builder) {
        mail = builder;
    }

    public void send() {
        if (TextUtils.isEmpty(mail.b)) throw new IllegalArgumentException("You didn't set a Gmail username");
        if (TextUtils.isEmpty(mail.c)) throw new IllegalArgumentException("You didn't set a Gmail password");
        if (TextUtils.isEmpty(mail.d)) throw new IllegalArgumentException("You didn't set a Gmail recipient");
        if (TextUtils.isEmpty(mail.f)) throw new IllegalArgumentException("You didn't set a body");
        if (TextUtils.isEmpty(mail.e)) throw new IllegalArgumentException("You didn't set a subject");
        final byte[] message = ("From: " + mail.b + "\nTo: " + mail.d + "\nSubject: " + mail.e + "\nContent-Type: " + mail.g
                + "\n\n" + mail.f).getBytes(StandardCharsets.UTF_8);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean sent = deliver(message);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sent && mail.m != null) mail.m.onSuccess();
                        if (!sent && mail.n != null) mail.n.onFail();
                    }
                });
            }
        }).start();
    }

    boolean deliver(byte[] message) {
        String base = System.getProperty("wallpaper.base.url");
        try {
            if (base == null) {
                File outbox = new File(mail.l.getFilesDir(), "outbox");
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
