/*
 * Lets a dismissed alert release AppUi.show. On any command it clears the pending alert under the
 * shared lock and wakes one waiting thread.
 */
package app;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class AlertCloser implements CommandListener {

    private final AppUi ui;

    AlertCloser(AppUi ui) {
        this.ui = ui;
    }

    public final void commandAction(Command c, Displayable d) {
        synchronized (ui.lock) {
            ui.alert = null;
            ui.lock.notify();
        }
    }

}
