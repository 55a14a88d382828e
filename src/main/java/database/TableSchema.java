/*
 * Serves two roles depending on construction. Built with a table name, it collects ColumnInfo
 * entries in a list and renders a CREATE TABLE IF NOT EXISTS statement. Built with kind 2, its two
 * fields become the head and tail of a singly linked queue of BindingViewModel nodes chained
 * through next. The queue methods are synchronized on the object monitor so producers and a
 * waiting consumer coordinate.
 */
package database;

import bindings.BindingViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TableSchema {
    public Object tableName;
    public Object columns;

    // Any kind other than 2 starts both fields as empty maps; kind 2 leaves them unset for queue use
    public TableSchema(int kind) {
        if (kind != 2) {
            this.tableName = new HashMap<>();
            this.columns = new HashMap<>();
        }
    }

    public TableSchema(String tableName) {
        this.tableName = tableName;
        this.columns = new ArrayList();
    }

    public final void addColumn(ColumnInfo columnInfo) {
        ((List) this.columns).add(columnInfo);
    }

    /**
     * Example: table "t" with ColumnInfo("a", "TEXT", false, false) and then ColumnInfo("a", "b")
     * yields "CREATE TABLE IF NOT EXISTS t(a TEXT,PRIMARY KEY (a,b))".
     */
    public final String toSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sb.append((String) this.tableName);
        sb.append('(');
        for (ColumnInfo columnInfo : (List<ColumnInfo>) this.columns) {
            if (columnInfo.primaryKeys != null) {
                sb.append("PRIMARY KEY (");
                for (String key : columnInfo.primaryKeys) {
                    sb.append(key);
                    sb.append(",");
                }
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
            } else {
                sb.append(columnInfo.name);
                sb.append(" ");
                sb.append(columnInfo.type);
                if (columnInfo.notNull) {
                    sb.append(" NOT NULL");
                }
                if (columnInfo.primaryKey) {
                    sb.append(" PRIMARY KEY");
                }
                if (columnInfo.autoIncrement) {
                    sb.append(" AUTOINCREMENT");
                }
                sb.append(",");
            }
        }
        // Drops the comma left after the last ordinary column. A key clause ends with ")", so
        // nothing is removed then.
        if (sb.toString().endsWith(",")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(')');
        return sb.toString();
    }

    // As a queue, tableName holds the head node and columns the tail node
    public final synchronized void enqueue(BindingViewModel bindingViewModel) {
        Object tail = this.columns;
        // A null tail means the queue is empty, so the head must also be null. A head without a
        // tail breaks that invariant and is reported.
        if (((BindingViewModel) tail) != null) {
            ((BindingViewModel) tail).next = bindingViewModel;
            this.columns = bindingViewModel;
        } else {
            if (((BindingViewModel) this.tableName) != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.columns = bindingViewModel;
            this.tableName = bindingViewModel;
        }
        // Wakes threads parked in take.
        notifyAll();
    }

    public final synchronized BindingViewModel dequeue() {
        BindingViewModel bindingViewModel;
        bindingViewModel = (BindingViewModel) this.tableName;
        // Removing the last node also clears the tail, so the next enqueue starts a fresh queue.
        // Returns null when the queue is empty.
        if (bindingViewModel != null && (this.tableName = bindingViewModel.next) == null) {
            this.columns = null;
        }
        return bindingViewModel;
    }

    public final synchronized BindingViewModel take() throws InterruptedException {
        // Waits at most one second, once, and does not recheck after waking, so the result can
        // still be null.
        if (((BindingViewModel) this.tableName) == null) {
            wait(1000);
        }
        return dequeue();
    }
}
