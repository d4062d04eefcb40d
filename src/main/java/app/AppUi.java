/*
 * Wraps the MIDlet's display and its bundled resources. show and AlertCloser share lock and alert:
 * showing an Alert records it as pending, and showing any other screen first waits until that
 * alert is dismissed. The encoding picked by setFileEncoding steers both openProps and readText.
 * Until it is set, bytes are read with the platform default charset.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import app.codec.Cp1251Decoder;
import app.codec.Utf8Decoder;

public final class AppUi {

    private final MIDlet midlet;
    /**
     * TEXT stays in force unless setFileEncoding succeeds. It reads bytes with the platform
     * default charset.
     */
    private int encoding = TEXT;
    /**
     * Values for encoding; setFileEncoding maps "cp1251" and "utf8" to the last two.
     */
    private static final int TEXT = 0, CP1251 = 1, UTF8 = 2;


    public AppUi(MIDlet midlet) {
        this.midlet = midlet;
    }


    /**
     * The value is compared after lowercasing, so "UTF8" works but "utf-8" throws. When it throws,
     * the previous encoding stays.
     */
    public final void setFileEncoding(String value) {
        if (value == null) throw new IllegalArgumentException("setFileEncoding(): Value is null");
        value = value.toLowerCase();
        if (value.equals("cp1251")) encoding = CP1251;
        else if (value.equals("utf8")) encoding = UTF8;
        else throw new IllegalArgumentException("Unknown file encoding = " + value);
    }

    /**
     * show waits on this lock and AlertCloser notifies it; both also guard alert with it.
     */
    final Object lock = new Object();
    Alert alert;

    /**
     * A new Alert replaces any pending one without waiting. Any other screen waits once, with no
     * recheck, and an interrupt just lets it through.
     */
    public final void show(Displayable d) {
        if (d instanceof Alert) {
            Alert alert = (Alert) d;
            alert.setCommandListener(new AlertCloser(this));
            synchronized (lock) {
                this.alert = alert;
            }
        } else synchronized (lock) {
            if (this.alert != null) {
                try {
                    lock.wait();
                } catch (Exception ignored) {
                }
            }
        }
        if (d != null) Display.getDisplay(midlet).setCurrent(d);
        else throw new IllegalArgumentException("Show failed. Displayable is null");
    }


    /**
     * err must not be null. Its toString follows message in the alert text.
     */
    public final void showError(String message, Throwable err) {
        err.printStackTrace();
        Alert alert = new Alert("Error", message + " " + err.toString(),
                null, AlertType.ERROR);
        // FOREVER makes the user dismiss the error. setCurrent(alert, current) then returns to
        // the screen that was current.
        alert.setTimeout(Alert.FOREVER);
        Displayable current = Display.getDisplay(midlet).getCurrent();
        // With no current screen there is nothing to return to, so the alert goes through show and
        // becomes pending.
        if (current != null) Display.getDisplay(midlet).setCurrent(alert, current);
        else show(alert);
    }


    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception ignored) {
        }
    }


    /**
     * A missing resource throws IllegalArgumentException from the loader. An unknown encoding code
     * throws before any file is opened.
     */
    public final PropertyFile openProps(String path) throws IOException {
        PropertyFile props = new PropertyFile();
        switch (encoding) {
            case TEXT: {
                props.loadPropsText(path);
                break;
            }
            case CP1251: {
                props.loadProps(path, new Cp1251Decoder());
                break;
            }
            case UTF8: {
                props.loadProps(path, new Utf8Decoder());
                break;
            }
            default: throw new IllegalArgumentException("Unknown file encoding type " + encoding);
        }
        return props;
    }



    /**
     * A failed close still counts as found.
     */
    public final boolean resourceExists(String path) {
        InputStream in = getClass().getResourceAsStream(path);
        if (in == null) return false;
        try {
            in.close();
        } catch (Exception ignored) {

        }
        return true;
    }

    /**
     * ByteArrayOutputStream.toString decodes with the platform default charset.
     */
    private String readFile(String path) throws IOException {
        InputStream in = getClass().getResourceAsStream(path);
        if (in == null) throw new IllegalArgumentException("File not found: path=" + path);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) bos.write(c);
        in.close();
        return bos.toString();
    }

    public final String readText(String path) throws IOException {
        // readFile opens the resource itself and reports it missing with the same message.
        if (encoding == TEXT) return readFile(path);
        // Both decoders close the stream after reading it.
        InputStream in = getClass().getResourceAsStream(path);
        if (in == null) throw new IllegalArgumentException("File not found: path=" + path);
        switch (encoding) {
            case CP1251: {
                return (new Cp1251Decoder()).decode(in);
            }
            case UTF8: {
                return (new Utf8Decoder()).decode(in);
            }
            default: throw new IllegalArgumentException("Unknown file encoding type " + encoding);
        }
    }


    public final void exit() {
        midlet.notifyDestroyed();
    }

}
