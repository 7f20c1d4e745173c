package Applet;

import Utils.Base64Utils;

import java.security.AccessController;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PrivilegedAction;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Vector;

public class Library {
	public static Vector<X509Certificate> xCertArr = new Vector<X509Certificate>();
	// xCertArr: cac certificate doc tu kho Windows-MY
	public Vector<PrivateKey> privateKeyArr = new Vector<PrivateKey>();
	// privateKeyArr: private key tuong ung voi tung certificate

	//Library: ham khoi tao
	//Doc certificate va private key tu kho Windows-MY (SunMSCAPI)
	//Gia tri certificate duoc ghi nhan vao xCertArr
	//Mac dinh ban dau la rong
	public Library() {
		AccessController.doPrivileged(new PrivilegedAction() {
           public Object run() {
               try {
                   // This is the current user's Windows personal store through the SunMSCAPI
                   // provider. It loads from the system, so stream and password are null.
                   KeyStore  keyStore  = KeyStore.getInstance("Windows-MY", "SunMSCAPI");
                   
                   keyStore.load(null, null);
                   Enumeration<String> enumer = keyStore.aliases();
                   while (enumer.hasMoreElements()) {
                       String alias = enumer.nextElement();
                       X509Certificate xcert  = (X509Certificate) keyStore.getCertificate(alias);
                       //Returns the certificate associated with the given alias.If the given alias name identifies an entry created by a call to setCertificateEntry, or created by a call to setEntry with a TrustedCertificateEntry, then the trusted certificate contained in that entry is returned.If the given alias name identifies an entry created by a call to setKeyEntry, or created by a call to setEntry with a PrivateKeyEntry, then the first element of the certificate chain in that entry (if a chain exists) is returned.
                       xCertArr.add(xcert);
                       // A null password is passed. Entries without a private key give null here
                       // and are still added, so each index in xCertArr matches the same index in
                       // privateKeyArr.
                       PrivateKey keyPriv = (PrivateKey) keyStore.getKey(alias, null);
                       //Returns the key associated with the given alias, using the given password to recover it.
                       privateKeyArr.add(keyPriv);
                   }
               } catch (Exception ex) {
               }
              // Any failure above leaves the lists holding only the entries read before it.
              return(null);
          }
		});
	}
	
	/**
	 * Builds one record "subject CN,issuer CN,serial hex,notBefore,notAfter,MST...;" ending in a
	 * semicolon.
	 */
	public String getCertInfo(int index) {
		String result = "";
		// Vector.get throws for an index outside 0..size-1, as in every index-based getter here.
		X509Certificate cert= xCertArr.get(index);
		String isu=Base64Utils.tachChuoi(cert.getIssuerDN().getName(), "CN=");
		String sub =Base64Utils.tachChuoi(cert.getSubjectDN().getName(), "CN=");
		String mst="MST"+Base64Utils.tachChuoi(cert.getSubjectDN().getName(), "MST:");
		String from= cert.getNotBefore().toString();
		String validTo=cert.getNotAfter().toString();
		// Gives lowercase hex without leading zeros, e.g. serial 4095 gives "fff".
		String serial=cert.getSerialNumber().toString(16);
		result+=sub+","+isu+","+serial+","+from+","+validTo+","+mst+";";
		return result;
	}
	//getAllSub: CN cua Subject tat ca cac Cert, cach nhau boi dau phay
	public String getAllSub() {
		String re = "";
		X509Certificate cert = null;

		for (int i = 0; i < xCertArr.size(); ++i) {
			cert = xCertArr.get(i);
			// Commas go only between names, e.g. three certificates give "A,B,C". No certificates
			// give an empty string.
			if(i!=xCertArr.size()-1) {
				re += Base64Utils.tachChuoi(cert.getSubjectDN().getName(), "CN=")+",";
			}
			else {
				re += Base64Utils.tachChuoi(cert.getSubjectDN().getName(), "CN=");
			}
		}
		return (re);
	}
	
	//getSub get Subject Name cua Cert
	public String getSub(int index) {
		String re = null;
		X509Certificate cert = xCertArr.get(index);
		// Returns the full subject DN, unlike getIsu, which keeps only the CN.
		re = cert.getSubjectDN().getName();
		return (re);
	}
	
	//getIsu get Issuer Name cua Cert
	public String getIsu(int index) {
		String re = null;
		X509Certificate cert = xCertArr.get(index);
		re = Base64Utils.tachChuoi(cert.getIssuerDN().getName(), "CN=");
		return (re);
	}
	
	//getPubKey get Public Key cua Cert
	public String getPubKey(int index) {
		String re = null;
		X509Certificate cert = xCertArr.get(index);
		re = cert.getPublicKey().toString();
		return re;
	}

	//getPubKeyB64Encoded: Public Key cua Cert ma hoa Base64
	public String getPubKeyB64Encoded(int index) {
		String re = null;
		X509Certificate cert = xCertArr.get(index);
		re = Base64Utils.base64Encode(cert.getPublicKey().getEncoded());
		return re;
	}
	
	//validFrom: ngay bat dau hieu luc
	public String validFrom(int index) {
		String re = null;
		X509Certificate cert = xCertArr.get(index);
		re = Base64Utils.formatDate(cert.getNotBefore());
		return (re);
	}
	
	//validTo: ngay het hieu luc
	public String validTo(int index) {
		String re = null;
		X509Certificate cert = xCertArr.get(index);
		re = Base64Utils.formatDate(cert.getNotAfter());
		return (re);
	}
	
	//getSerial: so serial cua Cert dang hex
	public String getSerial(int index) {
		String re = null;
		X509Certificate cert = xCertArr.get(index);
		re = cert.getSerialNumber().toString(16);
		return (re);
	}
	
	//sign: ky du lieu dien tu (SHA1withRSA)
	//Input
	//+ dataToSign: noi dung can ky
	//+ index: certificate client chon de ky du lieu
	//Output
	//+ signed: chu ky so cua noi dung dataToSign, ma hoa Base64
	public String sign(String dataToSign, int index) {
		String signed = null;
		byte[] dataOut = null;
		X509Certificate cert = xCertArr.get(index);

		try {
			// Needs an RSA private key. Another key type or a null key makes initSign throw.
			Signature signature = Signature.getInstance("SHA1withRSA");
			PrivateKey key = privateKeyArr.get(index);            
			signature.initSign(key);
			// The text is signed as UTF-8 bytes, so a verifier must encode it the same way.
			signature.update(dataToSign.getBytes("UTF-8"));
			dataOut = signature.sign();
		} catch (Exception ex) {
		}

		// dataOut is still null here if any signing step threw.
		signed = Base64Utils.base64Encode(dataOut);        
		return signed;
	}
}
