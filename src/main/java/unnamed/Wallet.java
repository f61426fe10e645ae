package unnamed;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// RMS name should not exceed 32 chars
final public class Wallet {

    /**
     * Opened once when the class loads. Stays null if opening fails.
     */
    private static RecordStore recordStore;

    static {
        try {
            /*
             * Open the storage. Create if not yet created.
             */
            recordStore = RecordStore.openRecordStore("The_tower1", true);
            // A new store gets record 1 seeded with "1", so that setRecord(1) has an existing
            // record to overwrite.
            if (recordStore.getNumRecords() <= 0) {
                String value = String.valueOf(1);
                byte[] bData = value.getBytes();
                recordStore.addRecord(bData, 0, bData.length);
            }
        } catch (RecordStoreException e) {
        }
    }

    public static void saveValue(int value, int min) {
        /*
         * Save the value to the first RMS record.
         */
        try {
            // Stored as decimal text, e.g. 250 becomes the bytes of "250". Failures are ignored.
            String sval = String.valueOf(value);
            byte[] gData = sval.getBytes();
            recordStore.setRecord(1, gData, 0, gData.length);
        } catch (InvalidRecordIDException iride) {
        } catch (Exception e) {
        }
    }

    public static int loadValue(int min) {
        /*
         * Load the value from the first RMS record; 0 on any failure.
         */
        try {
            // Returns 0 if the record is missing or its text does not parse, e.g. "250" parses to
            // 250.
            byte[] rData = recordStore.getRecord(1);
            String sval = new String(rData);
            int value;
            value = Integer.parseInt(sval);
            return (value);
        } catch (Exception ex) {
        }
        return 0;
    }
}
