// Stand-in for a pay SDK's table of trusted package signatures (not served): it trusts none.
package constants

object PackageConstants {
    val signatures: Map<String, String> = emptyMap()
}
