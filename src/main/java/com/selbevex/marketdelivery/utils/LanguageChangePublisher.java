/*
 * A single process-wide publisher tells registered listeners that the language changed. It holds
 * listeners only through weak references, so each publish calls the live ones and drops those
 * already collected.
 */
package com.selbevex.marketdelivery.utils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class LanguageChangePublisher {
    public interface OnLanguageChangeListener {
        void onLanguageChanged();
    }
    private static LanguageChangePublisher instance = new LanguageChangePublisher();
    public static LanguageChangePublisher getInstance(){
        return instance;
    }
    private LanguageChangePublisher(){

    }
    private List<WeakReference<OnLanguageChangeListener>> list=new LinkedList<>();
    /**
     * Registering does not keep the listener alive, so the caller must hold its own reference for
     * as long as it wants updates.
     */
    public synchronized void addListener(OnLanguageChangeListener listener){
        list.add(new WeakReference<>(listener));
    }
    public synchronized void publishLanguageChange(){
        // Cleared references are gathered and removed after the loop, because removing them while
        // iterating the list would throw.
        List<WeakReference> tobeDeleted = new LinkedList<>();
        for (WeakReference<OnLanguageChangeListener> listener : list){
            if (listener.get() != null)
                listener.get().onLanguageChanged();
            else
                tobeDeleted.add(listener);
        }
        for (WeakReference ref:tobeDeleted) {
            list.remove(ref);
        }
    }
}
