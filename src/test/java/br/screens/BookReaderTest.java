/*
 * Drives the reader MIDlet in MicroEmulator's headless mode as a user would: setup starts it when
 * needed and brings each test to the book list, and helpers send commands straight to the display,
 * then wait until the resulting screen change has been handled. State is shared across tests: the
 * MIDlet keeps running between them, the splash and title screens are captured only at start, and
 * BookReaderMidlet.app is the running AppUi the tests call. Exit ends the MIDlet, so the next
 * setup starts it again.
 */
package br.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import br.BookCase;
import br.BookReaderMidlet;

/**
 * The MIDlet's screens and commands, run in MicroEmulator's Headless mode against the bookcase
 * shipped in src/main/resources/#.
 */
public class BookReaderTest {

    /**
     * Static because they are captured only when the MIDlet starts, and later tests reuse them.
     */
    private static SplashScreen cover;
    private static TitleScreen title;
    private ContentsList list;

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /**
     * Polls every 20 ms for up to 15 s; while the MIDlet is still starting its access or display
     * access can be null, which counts as nothing shown. The final return is never reached, since
     * fail throws.
     */
    private static Displayable await(Class type) {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            MIDletAccess access = MIDletBridge.getMIDletAccess();
            Displayable d = access == null || access.getDisplayAccess() == null ? null
                    : access.getDisplayAccess().getCurrent();
            if (type.isInstance(d)) return d;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        fail("No " + type.getSimpleName() + " shown");
        return null;
    }

    /** The current screen, once the display has handled every change asked for so far. */
    private static Displayable current() throws InterruptedException {
        final CountDownLatch handled = new CountDownLatch(1);
        // The runnable runs on the display's event thread, so the latch opens only once that
        // thread gets to it; the test fails if this takes over 5 s.
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                handled.countDown();
            }
        });
        assertTrue(handled.await(5, TimeUnit.SECONDS));
        return display().getCurrent();
    }

    private static Displayable press(Command c, Displayable d) throws InterruptedException {
        // Delivers the command to d's listener as if pressed, then waits for the resulting screen.
        display().commandAction(c, d);
        return current();
    }

    private static boolean hasCommand(String label) {
        // Matches by label, as the page-form tests check the localized "Далее" and "Назад".
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++)
            if (((CommandUI) commands.elementAt(i)).getCommand().getLabel().equals(label)) return true;
        return false;
    }

    /** Starts the MIDlet once (again after Exit), then each test begins at a new book list. */
    @Before
    public void bookList() throws Exception {
        // True for the first test and after Exit; the splash screen has to be caught before the
        // title replaces it.
        if (!(MIDletBridge.getCurrentMIDlet() instanceof BookReaderMidlet)) {
            Headless.main(new String[]{"--appclassloader", "system", BookReaderMidlet.class.getName()});
            cover = (SplashScreen) await(SplashScreen.class);
            title = (TitleScreen) await(TitleScreen.class);
        }
        // OK goes to the stored title screen even when the previous test left another screen
        // showing.
        list = (ContentsList) press(TitleScreen.getOkCommand(title), title);
    }

    private PageSelectForm openBook(int row) throws Exception {
        list.setSelectedIndex(row, true);
        return (PageSelectForm) press(List.SELECT_COMMAND, list);
    }

    private Form go(PageSelectForm picker, String field) throws Exception {
        // Go is sent straight to the picker; current() then returns the page or, when the number
        // is rejected, the picker itself.
        PageSelectForm.getPageField(picker).setString(field);
        display().commandAction(PageSelectForm.getGoCommand(picker), picker);
        return (Form) current();
    }

    private static String text(Form f, int i) {
        return ((StringItem) f.get(i)).getText();
    }

    @Test
    public void startShowsCoverThenLocalizedTitleThenBookList() throws Exception {
        // The splash screen leads with an image, and the title's OK label is localized.
        assertTrue(cover.get(0) instanceof ImageItem);
        assertEquals("Далее", TitleScreen.getOkCommand(title).getLabel());
        assertEquals("A small bookcase for the reader.", text(title, 0).trim());
        assertSame(list, current());
    }

    @Test
    public void alertHoldsBackTheNextScreenAndErrorReturnsToTheShownOne() throws Exception {
        final Alert alert = new Alert("Alert");
        BookReaderMidlet.app.show(alert);
        // show(list) runs on its own thread because it is expected to wait while the alert is up;
        // after 300 ms the alert must still be current.
        Thread shower = new Thread(new Runnable() {
            public void run() {
                BookReaderMidlet.app.show(list);
            }
        });
        shower.start();
        shower.join(300);
        assertSame(alert, current());
        display().commandAction(Alert.DISMISS_COMMAND, alert);
        shower.join(5000);
        assertSame(list, current());

        // The alert text is the message, a space, then the exception's toString; dismissing
        // returns to the list that was showing.
        BookReaderMidlet.app.showError("Failed", new RuntimeException("boom"));
        Alert error = (Alert) current();
        assertEquals("Failed java.lang.RuntimeException: boom", error.getString());
        assertSame(list, press(Alert.DISMISS_COMMAND, error));
    }

    @Test
    public void bookListShowsTitleWithAuthorOrAloneAndNoBookWithoutBookcase() throws Exception {
        assertEquals("Bookcase", list.getTitle());
        assertEquals(2, list.size());
        // The author follows the title in parentheses with no space; a book without one shows its
        // title alone.
        assertEquals("First(A. Writer)", list.getString(0));
        assertEquals("Second", list.getString(1));

        // With no /none/.bcp to load the count is 0 and an error alert quotes that path.
        assertEquals(0, new BookCase("/none").getBookCount());
        Alert error = (Alert) current();
        assertTrue(error.getString().startsWith("Error load file properties: /none/.bcp"));
        assertSame(list, press(Alert.DISMISS_COMMAND, error));
    }

    @Test
    public void infoShowsTheBookcaseInfoLastAndBackReturns() throws Exception {
        AboutForm about = (AboutForm) press(ContentsList.getHelpCommand(list), list);
        assertEquals("Инфо", about.getTitle());
        // The bookcase info is the form's last item and begins with a newline.
        assertEquals("\nTwo short books to try the reader with.", text(about, about.size() - 1));
        assertSame(list, press(AboutForm.getBackCommand(about), about));
    }

    @Test
    public void exitDestroysTheMidlet() throws Exception {
        display().commandAction(ContentsList.getExitCommand(list), list);
        // The next setup sees no BookReaderMidlet running and starts it again.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof BookReaderMidlet);
    }

    @Test
    public void openBookShowsPickerWithContentsOnlyWhereThereAreChapters() throws Exception {
        PageSelectForm picker = openBook(0);
        assertEquals("First", picker.getTitle());
        // The field starts at 0, item 1 gives the page count and item 2 lists chapters; the second
        // book has none, so its picker stops at two items.
        assertEquals("0", PageSelectForm.getPageField(picker).getString());
        assertEquals("Всего страниц: 4", text(picker, 1));
        ChoiceGroup toc = (ChoiceGroup) picker.get(2);
        assertEquals("Оглавление:", toc.getLabel());
        assertEquals(2, toc.size());
        assertEquals("Evening", toc.getString(1));
        assertSame(list, press(PageSelectForm.getBackCommand(picker), picker));

        picker = openBook(1);
        assertEquals("Всего страниц: 2", text(picker, 1));
        assertEquals(2, picker.size());
    }

    @Test
    public void openChapterShowsItsStartPage() throws Exception {
        PageSelectForm picker = openBook(0);
        ((ChoiceGroup) picker.get(2)).setSelectedIndex(1, true);
        // With the field left at 0, Go opens the selected chapter's start page, titled page
        // number, a dot, then the chapter.
        Form page = go(picker, "0");
        assertEquals("3.Evening", page.getTitle());
        assertTrue(text(page, 0).startsWith("The lamps were lit"));
    }

    @Test
    public void openPageByNumberTitlesItWithItsChapterOrBook() throws Exception {
        PageSelectForm picker = openBook(0);
        // 5 is above the first book's four pages and an empty field holds no number; each keeps
        // the picker and resets the field to 0.
        for (String wrong : new String[]{"5", ""}) {
            assertSame(picker, go(picker, wrong));
            assertEquals("0", PageSelectForm.getPageField(picker).getString());
        }
        assertEquals("2.Morning", go(picker, "2").getTitle());
        // Without chapters a page is titled with the book name.
        assertEquals("1.Second", go(openBook(1), "1").getTitle());
    }

    @Test
    public void nextReadsOnUnderTheNextChapterUntilTheLastPage() throws Exception {
        PageSelectForm picker = openBook(0);
        Form page = go(picker, "2");
        // The picker's Next command also acts on the page forms, each press moving one page and
        // taking the title of the chapter covering it.
        page = (Form) press(PageSelectForm.getNextCommand(picker), page);
        assertEquals("3.Evening", page.getTitle());
        page = (Form) press(PageSelectForm.getNextCommand(picker), page);
        assertEquals("4.Evening", page.getTitle());
        // On the last page Next is gone while Back remains and returns to the picker.
        assertFalse(hasCommand("Далее"));
        assertTrue(hasCommand("Назад"));
        assertSame(picker, press(PageSelectForm.getBackCommand(picker), page));

        picker = openBook(1);
        page = go(picker, "1");
        page = (Form) press(PageSelectForm.getNextCommand(picker), page);
        assertEquals("2.Second", page.getTitle());
        assertTrue(text(page, 0).startsWith("The second and last page."));
    }
}
