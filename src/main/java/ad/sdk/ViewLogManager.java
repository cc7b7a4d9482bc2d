/*
 * Keeps a view-log list that persists to a serialized file. A lazily created singleton loads the
 * list and starts a timer that runs an upload task. Entries are added only after a duplicate-token
 * check and pruning of expired ones. Each add rewrites the whole file and sends an update notice.
 * Methods that touch the list synchronize on the instance, and saving is false while an add is in
 * progress.
 */
package ad.sdk;

import ad.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class ViewLogManager {
    public static ViewLogManager instance;
    public static String viewLogPath = AppUtils.getRootDir() + "/WebApiManager/viewlog/viewlog.log";
    public Timer timer = null;
    public TimerTask timerTask = null;
    public ArrayList<ViewLogEntry> entries = new ArrayList<>();
    public boolean saving = true;

    /**
     * Only the first call uses target and intervalSeconds; later calls return the existing
     * instance unchanged.
     */
    public synchronized static ViewLogManager getInstance(String target, int intervalSeconds) {
        if (ViewLogManager.instance == null) {
            ViewLogManager.instance = new ViewLogManager();

            //初回実行時にログを発送開始
            synchronized (ViewLogManager.instance) {
                if (ViewLogManager.instance.timer == null) {
                    File f = new File(viewLogPath);
                    if (!f.exists()) {
                        try {
                            // Creates the missing folder and an empty file; the empty file then
                            // fails to deserialize, so loading starts with an empty list.
                            f.getParentFile().mkdirs();
                            f.createNewFile();
                        } catch (Exception e) {
                        }
                    }
                    ViewLogManager.instance.loadAndSchedule(target, intervalSeconds);
                }
            }
        }

        return ViewLogManager.instance;
    }

    public final void loadAndSchedule(String target, int intervalSeconds) {
        synchronized (this) {
            ArrayList<ViewLogEntry> _entries = new ArrayList<>();
            try (FileInputStream filein = new FileInputStream(new File(viewLogPath));
                 ObjectInputStream objectin = new ObjectInputStream(filein)) {
                // Any read failure, including a missing or empty file, leaves the list empty
                // instead of stopping startup.
                _entries = (ArrayList<ViewLogEntry>) objectin.readObject();
            } catch (Exception e) {

            }
            this.entries = _entries;
        }

        this.timer = new Timer();
        this.timerTask = new EventUploadTask(this, target);

        int interval = intervalSeconds;
        // Values below one fall back to 20 seconds, so 0 gives a 20000 ms period and 5 gives 5000
        // ms; the first run is immediate.
        if (interval < 1) {
            interval = 20;
        }
        this.timer.schedule(timerTask, 0, interval * 1000);
    }

    public final synchronized void save() {
        try {
            FileOutputStream fileout = new FileOutputStream(new File(viewLogPath));
            ObjectOutputStream objectout = new ObjectOutputStream(fileout);
            objectout.writeObject(entries);
            objectout.close();
            fileout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 期限切れのものを消す
    public final synchronized void removeExpired(int viewLogTTL) {
        Calendar c = Calendar.getInstance();

        // The cutoff is now minus the TTL in minutes: with TTL 30 at 12:00, removable entries
        // whose expiresAt is before 11:30 are dropped.
        c.add(Calendar.MINUTE, -viewLogTTL);

        ArrayList<ViewLogEntry> expired = new ArrayList<>();
        for (int i = entries.size() - 1; i >= 0; i--) {
            ViewLogEntry el = entries.get(i);

            if (c.getTime().after(el.expiresAt) && el.removable) {
                expired.add(el);
            }
        }

        if (!expired.isEmpty()) {
            entries.removeAll(expired);
        }
    }

// 重複判定
    public final synchronized boolean containsEntry(ViewLogEntry el) {
        String token = el.token;
        for (int i = 0; i < entries.size(); i++) {
            ViewLogEntry e = entries.get(i);
            // Duplicates are judged by token alone.
            if (e.token.equals(token)) {
                return true;
            }
        }
        return false;
    }

    // ログ発行
    public synchronized boolean addEntry(ViewLogEntry el, int viewLogTTL) {
        // 重複したらログに追記しない
        if (containsEntry(el)) {
            return false;
        }

        // saving stays false while the list is pruned, extended and written, and finally restores
        // it even if a step throws.
        saving = false;
        try {
            removeExpired(viewLogTTL);
            entries.add(el);

            save();

            AppUtils.notifyUpdate(null);
        } catch (Exception e) {
        } finally {
            saving = true;
        }
        // Returns true once the duplicate check passes, even if saving or notifying failed.
        return true;
    }
}
