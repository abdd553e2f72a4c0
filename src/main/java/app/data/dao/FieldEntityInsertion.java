package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.AxiomJsonCodec;
import app.model.FieldEntity;
import app.time.DateConverter;
import c5.f_2;
import v4.i_2;

/**
 * Binds one FieldEntity into the nine-column INSERT below. Parameter positions 1 to 9 follow the
 * column list order, so adding or reordering a column means renumbering every bind after it.
 */
public final class FieldEntityInsertion extends i_2 {
    public final FieldDaoImpl converters;

    public FieldEntityInsertion(FieldDaoImpl fieldDao, AppDatabase database) {
        super(database, 1);
        this.converters = fieldDao;
    }

    @Override
    public final String b() {
        return "INSERT INTO `FieldEntity` (`organizationId`,`serverId`,`name`,`isArchived`,`farmName`,`clientName`,`farmId`,`field-guidanceLineServerIds`,`field-lastModified`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object item) {
        FieldEntity field = (FieldEntity)item;
        String value = field.organizationId;
        if (value == null)
            statement.A0(1);
        else
            statement.g0(1, value);
        value = field.serverId;
        if (value == null)
            statement.A0(2);
        else
            statement.g0(2, value);
        value = field.name;
        if (value == null)
            statement.A0(3);
        else
            statement.g0(3, value);
        // Stored as an integer: true becomes 1 and false becomes 0.
        statement.n0(4, (long)(field.isArchived ? 1 : 0));
        value = field.farmName;
        if (value == null)
            statement.A0(5);
        else
            statement.g0(5, value);
        value = field.clientName;
        if (value == null)
            statement.A0(6);
        else
            statement.g0(6, value);
        value = field.farmId;
        if (value == null)
            statement.A0(7);
        else
            statement.g0(7, value);
        FieldDaoImpl dao = this.converters;
        // getClass() throws NullPointerException when listConverter is null, even though toJson is
        // static; position 8 is always bound from toJson's result.
        dao.listConverter.getClass();
        statement.g0(8, AxiomJsonCodec.toJson(field.guidanceLineServerIds));
        dao.dateConverter.getClass();
        // toMillis may return null, which is why position 9 takes two branches.
        Long lastModified = DateConverter.toMillis(field.lastModified);
        if (lastModified == null)
            statement.A0(9);
        else
            statement.n0(9, lastModified);
    }
}
