// Stand-in for the shrunk permission-request holder K1.k_2 (not served): e_3 holds the fragment that asked for the permissions.
package K1

class k_2 {
    @JvmField
    var e_3: Any? = null
}
