// Stand-in for the Baidu OAuth SDK's result base (shrunk into package result; SDK not served): what an OauthCallback is told.
package result;

public class OauthResult {
}
