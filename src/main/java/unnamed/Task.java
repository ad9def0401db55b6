/*
 * Quest objective row of one of four types read from a stream. Types 1 and 2 count progress toward
 * a required amount, type 1 from "id|amount" strings and type 2 from arrays of ids. Type 3
 * attaches itself to an NPC and type 4 to a shown page, and both finish on their first event.
 * readFrom loads the definition and must run before readState, which restores done and, for types
 * 1 and 2, progress, in the layout writeTo saves. Once done, onEvent returns early, so
 * owner.complete is not called again.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Task extends Row
{
	public byte type;
	public Task(Quest owner)
	{
		this.owner = owner;
		span = 1;
	}
	private Quest owner;
	private short targetId;
	private Dialog page;
	private String label;
	public boolean done;
	public short id;
	private short required;
	private short progress;
	
	public final void readFrom(DataInputStream input) throws IOException
	{
		type = input.readByte();
		// Types 1 and 2 label text as "name(progress/required)"; type 3 reads its label
		// separately; type 4 uses one string for both and builds a non-modal Dialog from the
		// stream.
		switch (type)
		{
		case 1:
			id = input.readShort();
			required = input.readShort();
			text = Inventory.findDefById(id).name;
			updateLabel();
			break;
		case 2:
			id = input.readShort();
			required = input.readShort();
			text = Config.getName(id);
			updateLabel();
			break;
		case 3:
			kind = 3;
			text = input.readUTF();
			label = input.readUTF();
			targetId = input.readShort();
			id = input.readShort();
			break;
		case 4:
			text = label = input.readUTF();
			page = new Dialog(this, true);
			page.modal = false;
			page.x = input.readShort();
			page.bounds.setBounds(input.readShort(), input.readShort(),
					input.readShort(), input.readShort());
			page.y = input.readShort();
			break;
		
		}
	}

	public final void writeTo(DataOutputStream output) throws IOException
	{
		// Types 3 and 4 save only the done flag.
		output.writeBoolean(done);
		switch (type) {
		case 1:
		case 2: {
			output.writeShort(progress);
			break;
		}
		}
	}

	public final void readState(DataInputStream input) throws IOException
	{
		done = input.readBoolean();
		switch (type) {
		case 1:
		case 2: {
			progress = input.readShort();
			updateLabel();
			break;
		}
		}
	}

	public final void onEvent(Object event)
	{
		if (done) {
			return;
		}
		switch (type) {
		case 1: {
			String[] data = Util.split(event.toString(), '|');
			// Progress grows only for a matching id, but completion is checked on every event.
			// Example: required 5, progress 3 and "id|2" give 5, so the task is done and relabeled
			// (5/5).
			if (Integer.parseInt(data[0]) == id) {
				progress += Integer.parseInt(data[1]);
			}
			if (progress >= required) {
				done = true;
				owner.complete();
			}
			updateLabel();
			break;
		}
		case 2: {
			int[] ids = (int[]) event;
			// Each occurrence counts: ids {7,7,3} with id 7 adds 2.
			for (int i = 0; i < ids.length; i++) {
				if (id == ids[i]) {
					progress++;
				}
			}
			if (progress >= required) {
				done = true;
				owner.complete();
			}
			updateLabel();
			break;
		}
		case 3: {
			// Any event finishes type 3: the task detaches from its NPC and shows message id with
			// the key "miss".
			done = true;
			owner.complete();
			((Npc) Input.world.npcById(targetId)).removeTask(this);
			Input.world.showMessage(id, "miss");
			break;
		}
		case 4: {
			done = true;
			Input.world.hidePage(page);
			owner.complete();
			break;
		}
		}
	}
	public final void reset()
	{
		// Besides clearing state, this undoes activate by removing the NPC link or hiding the
		// page.
		done = false;
		progress = 0;
		switch (type) {
		case 3: {
			((Npc) Input.world.npcById(targetId)).removeTask(this);
			break;
		}
		case 4: {
			Input.world.hidePage(page);
			break;
		}
		}
	}

	public final void activate()
	{
		// A finished task attaches nothing.
		if (done) {
			return;
		}
		switch (type) {
		case 3: {
			((Npc) Input.world.npcById(targetId)).addTask(this);
			break;
		}
		case 4: {
			Input.world.showPage(page);
			break;
		}
		}
	}

	public final void draw(Painter painter, int x, int y)
	{
		painter.setColor(done ? 0xE8F02B : 0x05A5C7);
		painter.drawString(label, x, y, 0);
	}

	private final void updateLabel()
	{
		label = text + "(" + progress + "/" + required + ")";
	}
}
