package br;

import javax.microedition.midlet.MIDlet;

import app.AppUi;
import br.screens.SplashScreen;

public class BookReaderMidlet extends MIDlet {

    public static AppUi app;

    public BookReaderMidlet() {
        app = new AppUi(this);
        try {
            // The encoding read here, in the default TEXT mode, selects how openProps decodes the
            // language file, so these steps must stay in this order.
            String encoding = app.readText("/#/.fcp").trim();
            app.setFileEncoding(encoding);
            Labels.loadLang(app.openProps("/#/.lp"));
        } catch (Exception err) {
            // Any failure leaves the default labels and whatever mode was reached so far.
            app.showError("Error in constructor", err);
        }
    }

    protected void destroyApp(boolean unconditional) {

    }

    protected void pauseApp() {

    }

    protected void startApp() {
        // The host may call startApp on its UI thread, which the cover's 5 s wait and a pending
        // alert would block, so the screens start on a thread of their own.
        new Thread(new Runnable() {
            public void run() {
                new SplashScreen();
            }
        }).start();
    }


}
