/*
 * A book kept as a resource folder. Its metadata comes from path + "/.bp", and page n is the
 * resource path + "/" + n. The constructor loads the metadata and reports any failure through
 * showError. It then counts pages by probing 1, 2, 3 and so on until one is missing, so a gap ends
 * the count. Pages are read with the app's current encoding.
 */
package br;

public final class FolderBook extends Book {


    private String path;
    private int pageCount = 0;


    public FolderBook(String path) {
        this.path = path;
        String propsFilePath = null;
        try {
            propsFilePath = path + "/.bp";
            super.load(BookReaderMidlet.app.openProps(propsFilePath));
        } catch (Exception err) {
            BookReaderMidlet.app.showError("Error load file properties: " + propsFilePath, err);
        }

        countPages();
    }

    private void countPages() {
        int pageno = 1;
        while (BookReaderMidlet.app.resourceExists(pagePath(pageno))) {
            ++pageCount;
            ++pageno;
        }
    }


    private String pagePath(int pageno) {
        return path + "/" + pageno;
    }


    public final String getPage(int pageno) {
        if (pageno < 1)
            throw new IllegalArgumentException("Number of page less than 1. num=" + pageno);
        if (pageno > pageCount)
            throw new IllegalArgumentException("Number of page more than page count. num=" + pageno
                    + ",pagecnt=" + pageCount);
        try {
            return BookReaderMidlet.app.readText(pagePath(pageno));
        } catch (Exception err) {
            BookReaderMidlet.app.showError("Error open page: num=" + pageno, err);
        }
        // Reached only after a read failure, once the error alert has been raised.
        return null;
    }


    public final int getPageCount() {
        return pageCount;
    }


}
