/* Stand-in for a renamed ad-SDK internal that StringFormats names (an entry of an ad's details);
   the SDK's internals are not served. */
package app.gms.ads;

public class AdsEntry {
}
