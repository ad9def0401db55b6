/*
 * Loads Sprite records from a resource and finds a record's position by its type or subtype. load
 * fills the table through readEntries, which reads a short count and then, for each record, a byte
 * type, shorts for width, height and subtype, and one short for each slot of the record's frames
 * array.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class FrameTable {
	public Sprite[] entries;
      
	private FrameTable() {}
	
	/**
	 * 从资源文件加载帧表
	 */
	public static final FrameTable load(String mapFileName) {
		FrameTable table = new FrameTable();
		table.readEntries(
				Util.openStream(
						Util.readResource(mapFileName, false)
				)
		);
		return table;
	}
	
	/**
	 * Both lookups return the first matching index, or -1 when nothing matches.
	 */
	public final int indexOfType(int id) {
		Sprite sprite;
		for (int i = 0; i < this.entries.length; i++) {
			sprite = this.entries[i];
			if (sprite.type == id)
				return i;
		}
		return -1;
	}

	public final int indexOfSubtype(int id) {
		Sprite sprite;
		for (int i = 0; i < this.entries.length; i++) {
			sprite = this.entries[i];
			if (sprite.subtype == id)
				return i;
		}
		return -1;
	}

	private final void readEntries(DataInputStream dataInput) {
		int count;
		Sprite sp;
		
		try {
			count = dataInput.readShort();
			this.entries = new Sprite[count];

			for (int i = 0; i < count; i++) {
				sp = new Sprite();
				sp.type = dataInput.readByte();
				sp.width = dataInput.readShort();
				sp.height = dataInput.readShort();
				sp.subtype = dataInput.readShort();				
				for (int j = 0; j < sp.frames.length; j++) {
					sp.frames[j] = dataInput.readShort();
				}
				this.entries[i] = sp;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
