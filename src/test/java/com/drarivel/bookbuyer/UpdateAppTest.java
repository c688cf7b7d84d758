package com.drarivel.bookbuyer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class UpdateAppTest extends ScreenTestBase {

    private SettingActivity checkByHand(String serverVersion) {
        server.version = serverVersion;
        logIn("K001", "1001", "123456", 2, 1);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity, R.id.system_menu_update_version_manager);
        return activity;
    }

    @Test
    public void manualCheckComparesTheServersVersionWithTheApps() throws Exception {
        for (String notNewer : new String[]{"0.9", "1.0"}) {
            SettingActivity activity = checkByHand(notNewer);
            await(() -> "目前已经是最新版本".equals(latestMsg()));
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
        for (String newer : new String[]{"1.1", "1.0.1"}) {
            SettingActivity activity = checkByHand(newer);
            Intent[] next = new Intent[1];
            await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(UpdateActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(newer, next[0].getStringExtra("versionName"));
            assertEquals("http://127.0.0.1:" + server.port() + "/app/bookbuyer_V" + newer + ".apk", next[0].getStringExtra("url"));
        }
    }

    @Test
    public void automaticCheckAsksFirst() throws Exception {
        logIn("K001", "1001", "123456", 2, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "有可用的最新版本".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        confirm();
        assertEquals(UpdateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateActivityDownloadsTheFileAndHandsItToTheInstaller() throws Exception {
        logIn("K001", "1001", "123456", 2, 1);
        Intent intent = new Intent(app, UpdateActivity.class)
                .putExtra("url", "http://127.0.0.1:" + server.port() + "/app/bookbuyer_V1.1.apk").putExtra("versionName", "1.1");
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.update_tv);
        await(() -> "下载完成，正在安装".equals(status.getText().toString()));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/bookbuyer.apk")),
                Files.readAllBytes(new File(activity.getCacheDir(), "update.apk").toPath()));
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        List<PackageInstaller.SessionInfo> sessions = installer.getAllSessions();
        assertEquals(1, sessions.size());
        shadowOf(installer).setSessionSucceeds(sessions.get(0).getSessionId());
    }
}
