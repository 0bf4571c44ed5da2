// Stand-in for the collections library's scatter map: a value a slot and a metadata byte a slot, laid out as in Group.
package unnamed;

public final class EntryTable {
    public final Object[] values;
    public final long[] metadata;

    public EntryTable(Object[] values, long[] metadata) {
        this.values = values;
        this.metadata = metadata;
    }
}
