package app.data.dao;

import c2.e_2;
import c5.f_2;
import uo.b0_2;
import v4.y_2;
import z4.a_2;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes the terminals of one org whose id is in ids, using one statement built for this list's
 * size.
 */
public final class DeleteTerminalsByIdsTask implements Callable {
    public final List ids;

    public final String orgId;

    public final TerminalDaoImpl dao;

    public DeleteTerminalsByIdsTask(TerminalDaoImpl terminalDao, List list, String orgId) {
        this.dao = terminalDao;
        this.ids = list;
        this.orgId = orgId;
    }

    @Override
    public Object call() {
        StringBuilder sb = e_2.a("\n            DELETE FROM TerminalEntity\n            WHERE TerminalEntity.orgId = ?\n            AND TerminalEntity.id IN (");
        List list = this.ids;
        // The IN list is sized from list.size(), so the loop below must bind exactly that many
        // positions after orgId.
        a_2.a(list.size(), sb);
        sb.append(")\n        ");


        String sql = sb.toString();
        TerminalDaoImpl terminalDao = this.dao;
        y_2 roomDatabase = terminalDao.database;
        f_2 compileStatement = roomDatabase.d(sql);

        int i = 1;
        String orgId = this.orgId;

        if (orgId == null) {
            compileStatement.A0(i);
        } else {
            compileStatement.g0(i, orgId);
        }
        Iterator it = list.iterator();
        // Position 1 holds orgId, so ids start at 2. For example, three ids take positions 2, 3
        // and 4.
        int argIndex = 2;
        while (it.hasNext()) {
            String id = (String) it.next();
            if (id == null) {
                compileStatement.A0(argIndex);
            } else {
                compileStatement.g0(argIndex, id);
            }
            argIndex = argIndex + 1;
        }
        // l() sits in finally, so it runs if t() throws, and r() is reached only after t()
        // returns.
        roomDatabase.c();
        try {
            compileStatement.t();
            roomDatabase.r();
            return b0_2.a;

        } finally {
            roomDatabase.l();
        }
    }
}
