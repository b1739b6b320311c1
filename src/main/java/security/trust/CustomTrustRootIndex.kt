/*
 * Implements OkHttp's TrustRootIndex by calling a method, held as a Method object, on the trust
 * manager. That call looks up the trust anchor that issued and signed a certificate. Equality and
 * hash use both fields.
 */
package security.trust

import okhttp3.internal.tls.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method,
) : TrustRootIndex {
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        return try {
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            // An access failure on the method is turned into an AssertionError and not swallowed.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // The invoked method threw, so the certificate is treated as having no trusted issuer.
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false
        if (this.trustManager != other.trustManager || this.findByIssuerAndSignatureMethod != other.findByIssuerAndSignatureMethod) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Both fields are combined with 31, the same pair that equals compares, so equal indexes
        // hash alike.
        return (this.trustManager.hashCode() * 31) + this.findByIssuerAndSignatureMethod.hashCode()
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=${this.trustManager}, findByIssuerAndSignatureMethod=${this.findByIssuerAndSignatureMethod})"
    }
}
