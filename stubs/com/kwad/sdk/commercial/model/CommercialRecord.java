// Stand-in for the Kuaishou ad SDK's CommercialRecord (not served): the base of the SDK's report records.
package com.kwad.sdk.commercial.model;

public class CommercialRecord {
}
