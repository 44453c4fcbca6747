/*
 * Abstract page source: subclasses give the page count and build pages and page views for a
 * Context. The final notify and register methods all go through one shared DataSetObservable, so
 * each registered observer hears of changes and invalidation.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies pages and notifies registered observers when its data changes.
 */
public abstract class BasePagerAdapter {
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract Bounded createPage(Context context, int pos);

    public abstract PageChangeCallback createPageView(Context context);

    /**
     * Every position defaults to a width factor of 1.0; subclasses override this to vary it.
     */
    public float getPageWidth(Context config, int pos) {
        return 1.0f;
    }

    public final void notifyDataSetChanged() {
        this.dataSetObservable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        this.dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        this.dataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetInvalidated() {
        this.dataSetObservable.notifyInvalidated();
    }


}
