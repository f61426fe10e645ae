/*
 * Replaces wallet record 1 with the bytes of "12x" and checks that `Wallet.loadValue(1)` reads it
 * as 0. The original record bytes are always written back afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.jupiter.api.Test;

class WalletTest {
	@Test
	void unparsableRecordReadsAsZero() throws Exception {
		MidletTestSupport.start();
		// The private static store field is read by reflection, so the test edits the same store
		// the wallet uses.
		RecordStore store = (RecordStore) MidletTestSupport.field(Wallet.class, "recordStore");
		byte[] saved = store.getRecord(1);
		try {
			store.setRecord(1, "12x".getBytes(), 0, 3);
			assertEquals(0, Wallet.loadValue(1));
		} finally {
			store.setRecord(1, saved, 0, saved.length);
		}
	}
}
