/*
 * A lazily created singleton presenter that registers itself on the event bus. It also shifts
 * type-1 shelf items that sit at fixed indexes one slot later, editing the list in place.
 */
package com.ixlefen;

import java.util.List;

public class EventBusSubscriber extends BasePresenter {
    public static int MAX_SIZE = 8;
    public static volatile EventBusSubscriber instance = null;

    public static EventBusSubscriber getInstance() {
        // Double-checked locking on a volatile field, so only one instance is built even when
        // several threads call this at once.
        if (instance == null) {
            synchronized (EventBusSubscriber.class) {
                if (instance == null) {
                    instance = new EventBusSubscriber();
                }
            }
        }
        return instance;
    }

    @Override // com.ixlefen.BasePresenter
    public void register() {
        getBus().register(this);
    }

    public void resetInstance() {
        // The next getInstance call builds a fresh instance; the old one stays registered unless
        // it is unregistered elsewhere.
        instance = null;
    }

    // Moves an item of type 1 found at a fixed slot one position further down
    public void adjustAdPosition(int type, List<BookShelfItem> items) {
        if (type == 0) {
            // Example for type 0: with six items where index 0 is not type 1 and index 3 is type
            // 1, that item moves to index 4.
            if (items.size() > 4 && items.get(0).getType() != 1 && items.get(3).getType() == 1) {
                BookShelfItem item = items.get(3);
                items.remove(3);
                items.add(4, item);
            }
            // With MAX_SIZE 8, this moves index 7 to index 8, which needs more than eight items;
            // the check also runs after the first move, so one call can shift two items.
            if (items.size() > MAX_SIZE && items.get(0).getType() != 1 && items.get(MAX_SIZE - 1).getType() == 1) {
                BookShelfItem item2 = items.get(MAX_SIZE - 1);
                items.remove(MAX_SIZE - 1);
                items.add(MAX_SIZE, item2);
            }
        } else if (items.size() > MAX_SIZE && items.get(4).getType() != 1 && items.get(MAX_SIZE - 1).getType() == 1) {
            BookShelfItem item3 = items.get(MAX_SIZE - 1);
            items.remove(MAX_SIZE - 1);
            items.add(MAX_SIZE, item3);
        }
    }
}
