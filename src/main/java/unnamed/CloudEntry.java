/*
 * Holds one cloud listing entry: its id, name, folder flag and optional MIME type. Equality and
 * hashing cover all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CloudEntry {
	public final String id;
	public final String name;
	public final boolean folder;
	public final String mimeType;

	public CloudEntry(String id, String name, boolean folder, String mimeType) {
		this.id = id;
		this.name = name;
		this.folder = folder;
		this.mimeType = mimeType;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		// Only mimeType is compared null-safely, because id and name are dereferenced directly and
		// must not be null.
		return other instanceof CloudEntry && id.equals(((CloudEntry) other).id)
				&& name.equals(((CloudEntry) other).name)
				&& folder == ((CloudEntry) other).folder
				&& Intrinsics.areEqual(mimeType, ((CloudEntry) other).mimeType);
	}

	@Override
	public int hashCode() {
		// A null mimeType adds 0 to the hash.
		return FloatHash.combineBoolean(StringHash.combine(id.hashCode() * 31, 31, name), 31, folder) + (mimeType == null ? 0 : mimeType.hashCode());
	}

	@Override
	public String toString() {
		return FloatHash.startBuilder("CloudEntry(id=", id, ", name=", name, ", folder=").append(folder).append(", mime=").append(mimeType).append(")")
				.toString();
	}
}
