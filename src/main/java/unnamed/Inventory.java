/*
 * Keeps 56 item slots plus a side Bag, and a static table of item definitions shared by every
 * instance and replaced on each load. load reads the definitions from a resource and returns a new
 * inventory of empty slots, or null if reading fails. Items are added by copying a definition and
 * offering it to each slot in order until one slot's tryStore accepts it. save and readFrom walk
 * the slots in the same order, one boolean per slot followed by the item when present.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Inventory {
	private static Item[] defs;
	public final Layout[] slots = new Layout[56];
	public final Bag extras = new Bag();

	private Inventory()
	{
		 for (int i = 0; i < this.slots.length; i++)
		 {
			 this.slots[i] = new Layout((byte) 0);
		 }
	}
	
	public static final Inventory load(String path) {
		Inventory inventory;
		DataInputStream input;

		try {
			inventory = new Inventory();
			input = Util.openStream(
					Util.readResource(path, false)
			);
			defs = new Item[input.readShort()];
			for (int i = 0; i < defs.length; i++) {
				defs[i] = new Item();
				defs[i].read(input);
			}
			input.close();
			return inventory;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public final void save(DataOutputStream output) throws IOException {
		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i].item != null) {
				output.writeBoolean(true);
				Item.write(this.slots[i].item, output);
			} else {
				output.writeBoolean(false);
			}
		}
	}

	public final void readFrom(DataInputStream input)
		throws IOException
	{
		for (int i = 0; i < this.slots.length; i++)
		{
			// A false flag leaves whatever the slot already holds, so earlier items survive unless
			// clear ran first.
			if (input.readBoolean()) {
				this.slots[i].item = Item.readItem(input);
			}
		}
	}

	public final void clear() {
		for (int i = 0; i < this.slots.length; i++) {
			this.slots[i].item = null;
		}
		this.extras.clear();
	}

	public final boolean addItem(Item item) {
		if (item == null) {
			return false;
		}
		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i].tryStore(item))
				return true;
		}
		return false;
	}

	public final boolean addItemById(int id, int qty) {
		Item item = findDefById(id);
		if (item != null) {
			item = item.copy();
		}
		
		// A non-positive quantity becomes 1, and only stackable definitions get the count, stored
		// as a byte, so 200 would wrap to -56.
		if (qty <= 0) {
			qty = 1;
		}
		if (item != null) {
			if (item.maxStack > 0)
				item.count = (byte) qty;
			return addItem(item);
		}
		return false;
	}
	
	public final boolean addItemByIdOnce(int id) {
		return addItemById(id, 1);
	}

	public final void removeItem(int slot, int qty) {
		Layout slotLayout = slotAt(slot);
		if (qty <= 0) qty = 1;
		Item item = slotLayout.item;
		if (item != null) {
			// Stackable items lose qty and the slot empties once the count reaches zero or below,
			// so removing 5 from 3 clears it; non-stackable items are removed whole whatever qty
			// is.
			if(item.maxStack > 0) {
				item.count -= qty;
				if (item.count <= 0) {
					slotLayout.item = null;
				}
			} else {
				slotLayout.item = null;
			}
		}
	}
	
	public final void removeOne(int slot) {
		removeItem(slot, 1);
	}

	public final Layout slotAt(int idx) {
		return this.slots[idx];
	}

	public final Layout[] itemsMatching(int type, boolean includeEmpty) {
		Bag items = new Bag();

		for (int i = 0; i < this.slots.length;++i) {
			if(slots[i].item != null) {
				if ((this.slots[i].item.flags & type) != 0) {
					items.add(this.slots[i]);
				}
			}
		}

		int idx = 0;
		if (includeEmpty) {
			idx = 1;
		}
		// With includeEmpty, slot 0 of the result is a new Layout of kind 3 and the live matching
		// slots follow, so two matches give a length of 3.
		Layout[] result = new Layout[idx + items.size];
		if (includeEmpty) {
			result[0] = new Layout((byte) 3);
		}
		for (int i = idx; i < result.length; i++) {
			result[i] = (Layout) items.get(i - idx);
		}
		return result;
	}

	// 获取空格数
	public final int countEmpty() {
		int counter = 0;
		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i].item == null)
				counter++;
		}
		return counter;
	}

	public final int firstEmptySlot() {
		for (int i = 0; i < this.slots.length; i++) {
			if (this.slots[i].item == null)
				return i;
		}
		return -1;
	}

	public static final Item findDefById(int id) {
		for (int i = 0; i < defs.length; i++) {
			if (defs[i].id == id) {
				return defs[i];
			}
		}
		return null;
	}

	public static final Item[] findDefsByFlags(int type, int extra) {
		Item d;
		Bag items = new Bag();
		for (int i = 0; i < defs.length; i++) {
			d = defs[i];
			if (((d.flags & type) != 0) && ((d.extraFlags & extra) != 0)) {	
				items.add(d);
			}
		}
		// Returns null rather than an empty array when no definition shares a bit with both masks.
		if (items.size > 0) {
			Item[] idata = new Item[items.size];
			for (int i = 0; i < items.size; i++) {
				idata[i] = (Item) items.get(i);
			}
			return idata;
		}
		return null;
	}
}
