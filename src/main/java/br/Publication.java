/*
 * Base for collections of books. load stores the PropertyFile in props for subclasses and takes
 * title and info from it, keeping the placeholder texts when a key or the whole file is absent.
 */
package br;

import app.PropertyFile;

public abstract class Publication {

    private String title = "No title";
    private String info = "No info";

    public final void load(PropertyFile props) {
        if (props == null) return;
        String val;
        this.props = props;
        if ((val = props.get("title")) != null) title = val;

        if ((val = props.get("info")) != null) info = val;
    }


    public final String getTitle() {
        return title;
    }

    public final String getInfo() {
        return info;
    }

    public abstract Book getBook(int num);
    public abstract int getBookCount();

    protected PropertyFile props;
}
