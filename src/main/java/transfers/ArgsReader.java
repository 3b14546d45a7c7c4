package transfers;

import android.os.Bundle;

/**
 * Navigation arguments of TransferDetailFragment (safe-args style): transferId and transferType
 * ("app" or "sendmoney").
 */
public final class ArgsReader {
    public final String transferId;
    public final String transferType;

    public ArgsReader(String transferId, String transferType) {
        this.transferId = transferId;
        this.transferType = transferType;
    }

    /**
     * A missing key gives null here, not an exception as in TransferHistoryArgs.
     */
    public static ArgsReader read(Bundle bundle) {
        // The class loader is set before any read, as safe-args readers do.
        bundle.setClassLoader(ArgsReader.class.getClassLoader());
        return new ArgsReader(bundle.getString("transferId"), bundle.getString("transferType"));
    }
}
