/*
 * Holds three key-value storage counters as a CommercialRecord marked for KsJson serialization;
 * each count starts at -1 until assigned, so an unset count reads -1 rather than 0, and toString
 * prints all three in fixed order.
 */
package com.kwad.sdk.utils.kv;

import com.kwad.sdk.commercial.model.CommercialRecord;
import com.ksad.json.annotation.KsJson;

@KsJson
public class KvOperationRecord extends CommercialRecord {
    public int putCount = -1;
    public int getFailedCount = -1;
    public int getSuccessCount = -1;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("KvOperationRecord{putCount=");
        builder.append(this.putCount);
        builder.append(", getFailedCount=");
        builder.append(this.getFailedCount);
        builder.append(", getSuccessCount=");
        builder.append(this.getSuccessCount);
        builder.append('}');
        return builder.toString();
    }
}
