/*
 * Downloads the file at the url extra on a worker thread into the cache and posts percent progress
 * to the bar. It then copies the file into a PackageInstaller session on the UI thread and commits
 * it. The commit carries a PendingIntent aimed back at this activity, and the installer's status
 * arrives in onNewIntent, which launches any request for user confirmation. Download and install
 * failures both show up in the text view.
 */
package com.drarivel.bookbuyer;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本 (extras url, versionName) and hands the file to the package installer.
 */
public class UpdateActivity extends BaseActivity {
    private ProgressBar update_pb;
    private TextView update_tv;

    @Override
    public int getLayoutId() {
        return R.layout.update;
    }

    @Override
    public void initData() {
        update_pb = (ProgressBar) findViewById(R.id.update_pb);
        update_tv = findViewById(R.id.update_tv);
        String url = getIntent().getStringExtra("url");
        update_tv.setText("正在下载新版本 " + getIntent().getStringExtra("versionName"));
        // OkHttp's execute blocks, so the download cannot run on the UI thread.
        new Thread(() -> download(url)).start();
    }

    private void download(String url) {
        // The name is fixed, so each run overwrites the previous download.
        File apk = new File(getCacheDir(), "update.apk");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                // Turning a non-2xx reply into IOException sends it down the same failure path as
                // a network error.
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length; progress then stays at 0 until
            // install sets 100.
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // done times 100 is computed in long: 4096 of 8192 bytes gives 50, and files
                    // past about 21 MB would overflow an int.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    runOnUiThread(() -> update_pb.setProgress(progress));
                }
            }
            // Runs only after the file stream is closed, so install reads a complete file.
            runOnUiThread(() -> install(apk));
        } catch (IOException e) {
            runOnUiThread(() -> update_tv.setText("下载失败：" + e.getMessage()));
        }
    }

    private void install(File apk) {
        update_pb.setProgress(100);
        update_tv.setText("下载完成，正在安装");
        PackageInstaller installer = getPackageManager().getPackageInstaller();
        try {
            int sessionId = installer.createSession(new PackageInstaller.SessionParams(
                    PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                // The declared length is the file's size, so the installer knows how many bytes to
                // expect.
                try (OutputStream out = session.openWrite("update.apk", 0, apk.length());
                     InputStream in = new FileInputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    // fsync flushes the written bytes before commit.
                    session.fsync(out);
                }
                // Mutable so the installer can add its status extras to the intent it sends back.
                PendingIntent pending = PendingIntent.getActivity(this, sessionId,
                        new Intent(this, UpdateActivity.class),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                session.commit(pending.getIntentSender());
            }
        } catch (IOException e) {
            update_tv.setText("安装失败：" + e.getMessage());
        }
    }

    /**
     * The installer sends its status back here; it asks the user to confirm through the intent
     * it carries.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The failure default means an intent with no status is ignored.
        if (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
                == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            startActivity((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT));
        }
    }
}
