/*
 * Describes one column for TableSchema.toSql, or, through the varargs constructor, a composite
 * primary key clause. The one-name constructor makes a VARCHAR NOT NULL PRIMARY KEY column, and
 * autoIncrement always starts false.
 */
package database;

public final class ColumnInfo {
    public boolean autoIncrement;
    public String name;
    public boolean notNull;
    public boolean primaryKey;
    public String[] primaryKeys;
    public String type;

    public ColumnInfo(String name, String type, boolean primaryKey, boolean notNull) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.notNull = notNull;
        this.autoIncrement = false;
    }

    public ColumnInfo(String... primaryKeys) {
        this.primaryKeys = primaryKeys;
    }

    public ColumnInfo(String name) {
        this(name, "VARCHAR", true, true);
    }
}
