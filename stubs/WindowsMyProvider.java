/* Stand-in for SunMSCAPI, the provider of Windows' JRE that serves the Windows certificate store.
 * Its KeyStore Windows-MY serves the entries of a PKCS12 file, read by the JDK's own PKCS12 KeyStore.
 * File and password: system properties windows-my.file and windows-my.password.
 * Registered by stubs/java.security, as Windows' JRE registers the real one. */
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WindowsMyProvider extends Provider {
	public WindowsMyProvider() {
		super("SunMSCAPI", "1.0", "Stand-in: Windows-MY from a PKCS12 file");
		put("KeyStore.Windows-MY", Store.class.getName());
	}

	public static class Store extends KeyStoreSpi {
		private final Map<String, Certificate> certs = new LinkedHashMap<String, Certificate>();
		private final Map<String, Key> keys = new HashMap<String, Key>();

		//engineLoad: doc file PKCS12; kho Windows khong hoi mat khau nen dung mat khau cua file
		public void engineLoad(InputStream stream, char[] password) throws IOException {
			char[] pass = System.getProperty("windows-my.password", "changeit").toCharArray();
			try (InputStream in = new FileInputStream(System.getProperty("windows-my.file", "stubs/windows-my.p12"))) {
				KeyStore p12 = KeyStore.getInstance("PKCS12");
				p12.load(in, pass);
				for (String alias : Collections.list(p12.aliases())) {
					certs.put(alias, p12.getCertificate(alias));
					keys.put(alias, p12.getKey(alias, pass));
				}
			} catch (GeneralSecurityException e) {
				throw new IOException(e);
			}
		}

		public Enumeration<String> engineAliases() {
			return Collections.enumeration(certs.keySet());
		}

		public Certificate engineGetCertificate(String alias) {
			return certs.get(alias);
		}

		public Key engineGetKey(String alias, char[] password) {
			return keys.get(alias);
		}

		/**
		 * SunMSCAPI returns the certificate chain here; this stub throws, so code that reads the
		 * chain fails.
		 */
		public Certificate[] engineGetCertificateChain(String alias) {
			throw new UnsupportedOperationException();
		}

		public Date engineGetCreationDate(String alias) {
			throw new UnsupportedOperationException();
		}

		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
			throw new UnsupportedOperationException();
		}

		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
			throw new UnsupportedOperationException();
		}

		public void engineSetCertificateEntry(String alias, Certificate cert) {
			throw new UnsupportedOperationException();
		}

		public void engineDeleteEntry(String alias) {
			throw new UnsupportedOperationException();
		}

		/**
		 * SunMSCAPI answers containsAlias, size and the entry-type queries; this stub throws for
		 * each of them.
		 */
		public boolean engineContainsAlias(String alias) {
			throw new UnsupportedOperationException();
		}

		public int engineSize() {
			throw new UnsupportedOperationException();
		}

		public boolean engineIsKeyEntry(String alias) {
			throw new UnsupportedOperationException();
		}

		public boolean engineIsCertificateEntry(String alias) {
			throw new UnsupportedOperationException();
		}

		public String engineGetCertificateAlias(Certificate cert) {
			throw new UnsupportedOperationException();
		}

		public void engineStore(OutputStream stream, char[] password) {
			throw new UnsupportedOperationException();
		}
	}
}
