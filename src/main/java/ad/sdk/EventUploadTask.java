/*
 * Uploads view-log entries held by a ViewLogManager to a fixed url, one HTTP POST per entry. Each
 * timer tick only queues the work on the network executor, so the upload never runs on the timer
 * thread. An entry is marked sent only after a 200 response. Once sending has started, a finally
 * block disconnects and calls the manager's save so the updated sent flags are kept.
 */
package ad.sdk;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TimerTask;

import ad.util.AppUtils;

public class EventUploadTask extends TimerTask {
    @Override
    public synchronized void run() {
        AdExecutors.networkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Nothing is sent when any of these hold: there are no entries, there is no active
                // network (empty type), the manager's saving flag is off, or the newest entry is
                // already marked sent.
                if (uploader.entries.isEmpty()) return;
                if (DeviceInfo.getNetworkType().equals("")) return;
                if (
                        !uploader.saving ||
                        uploader.entries.get(uploader.entries.size() - 1).sent
                ) return;

                HttpURLConnection connection = null;

                try {
                    for (ViewLogEntry entry : uploader.entries) {
                        // Clearing saving during the loop stops before the next entry; entries
                        // already sent are skipped.
                        if (!uploader.saving) break;
                        if (entry.sent) continue;

                        URL url = new URL(
                                EventUploadTask.this.url
                        );
                        // A fresh connection is opened for each entry, and the previous one is
                        // disconnected first.
                        if (connection != null) connection.disconnect();
                        connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        connection.setRequestProperty("Content-Length", "" + entry.body.getBytes().length);
                        connection.setUseCaches(false);
                        connection.setDoInput(true);
                        connection.setDoOutput(true);

                        DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
                        dataOutputStream.writeBytes(entry.body);
                        dataOutputStream.flush();
                        dataOutputStream.close();

                        // If reading the response fails, the entry stays unsent and is tried again
                        // on a later tick.
                        try {
                            InputStream inputStream = connection.getInputStream();

                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                            StringBuffer strBuffer = new StringBuffer();

                            String line;
                            while ((line = reader.readLine()) != null) {
                                strBuffer.append(line);
                                strBuffer.append('\r');
                            }

                            reader.close();
                            inputStream.close();

                            if (String.valueOf(connection.getResponseCode()).equals("200")) {
                                entry.sent = true;
                                AppUtils.report(null);
                            }
                        } catch (IOException e) {
                            AppUtils.report(null);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.report(null);
                } finally {
                    if (connection != null) connection.disconnect();
                    uploader.save();
                }

            }
        });
    }

    public EventUploadTask(ViewLogManager uploader, String url) {
        this.uploader = uploader;
        this.url = url;
    }

    public final ViewLogManager uploader;

    public final String url;
}
