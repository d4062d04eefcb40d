/*
 * Shows the cover image if it loads and waits via AppUi.sleep before creating the title screen,
 * which displays itself; if loading fails or yields null, the title screen follows at once.
 */
package br.screens;

import br.BookReaderMidlet;

import app.AppUi;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

public final class SplashScreen extends Form {
	
	public SplashScreen() {
		super(null);
		Image cover=null;
		try {
			cover=Image.createImage("/#/cover");
		} catch(final Exception ignored) {}
		if(cover==null) {
			new TitleScreen();
		} else {
			append(new ImageItem(null, cover, ImageItem.LAYOUT_CENTER, null));
			BookReaderMidlet.app.show(this);
			AppUi.sleep(5000L);
			new TitleScreen();
		}
	}
}
