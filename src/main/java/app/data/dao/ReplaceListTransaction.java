package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uo.b0_2;
import v4.y_2;

public final class ReplaceListTransaction implements Callable {
    public final DisplayDao dao;
    public final List items;

    public ReplaceListTransaction(DisplayDao dao, ArrayList items) {
        this.dao = dao;
        this.items = items;
    }

    /**
     * The transactionHelper call sits between c() and r(). If it throws, r() is skipped, and l()
     * still runs in finally.
     */
    @Override
    public final Object call() {
        DisplayDao dao = this.dao;
        y_2 transactionDatabase = dao.database;
        dao.database.c();
        try {
            dao.transactionHelper.f(items);
            transactionDatabase.r();
            return b0_2.a;
        } finally {
            transactionDatabase.l();
        }
    }
}
