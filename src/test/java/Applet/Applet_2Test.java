/*
 * Runs Applet_2's page-facing methods and checks their results against the two certificates the
 * store serves. The helpers rebuild an entry's RSA public key from the applet's Base64 output.
 * They then check the applet's Base64 signatures with SHA1withRSA. Each test gets a fresh applet.
 */
package Applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.Base64;
import java.util.Date;

import org.junit.Test;

//Cac job cua applet tren kho Windows-MY thay the (stubs/windows-my.p12), goi nhu trang web goi
public class Applet_2Test {
	Applet_2 applet = new Applet_2();

	/**
	 * The applet returns the key as Base64 of its X.509 encoding, which X509EncodedKeySpec parses
	 * back into an RSA key.
	 */
	PublicKey publicKey(int index) throws Exception {
		byte[] encoded = Base64.getDecoder().decode(applet.getPubKeyB64Encoded(index));
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
	}

	/**
	 * The data is hashed as UTF-8, so a signature only verifies if sign used those same bytes.
	 */
	boolean verifies(String data, String signed, int index) throws Exception {
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initVerify(publicKey(index));
		signature.update(data.getBytes("UTF-8"));
		return signature.verify(Base64.getDecoder().decode(signed));
	}

	@Test
	public void listsAllSubjectsInStoreOrder() {
		assertEquals("Nguyen Van A,Tran Thi B", applet.getAllSub());
	}

	@Test
	public void givesCertificateDetails() throws Exception {
		assertEquals("CN=Tran Thi B, UID=MST:0309876543, O=Cong ty B, C=VN", applet.getSub(1));
		assertEquals("Test CA", applet.getIsu(1));
		assertEquals("d492a24d17f68367", applet.getSerial(1));
		assertEquals("01/01/2026", applet.validFrom(1));
		assertEquals("30/12/2035", applet.validTo(1));
		assertEquals(publicKey(1).toString(), applet.getPubKey(1));
	}

	@Test
	public void givesSummaryLine() {
		// Date.toString uses the JVM's default time zone, so the expected text is built the same
		// way.
		String from = Date.from(Instant.parse("2026-01-01T12:00:00Z")).toString();
		String to = Date.from(Instant.parse("2035-12-30T12:00:00Z")).toString();
		assertEquals("Nguyen Van A,Test CA,e395cf61bb0dc263," + from + "," + to + ",MST0101234567;",
				Applet_2.lib.getCertInfo(0));
	}

	@Test
	public void signsWithTheCertificatesKey() throws Exception {
		String signed = applet.sign("hello", 0);
		assertTrue(verifies("hello", signed, 0));
		assertFalse(verifies("hullo", signed, 0));
		//du lieu tieng Viet ky duoi bang ma mac dinh windows-1252 (argLine)
		assertTrue(verifies("Nguyễn Văn A", applet.sign("Nguyễn Văn A", 0), 0));
	}

	@Test
	public void failedSignAfterGoodOneReturnsNull() {
		applet.sign("first", 0);
		// Index 9 is past both store entries, so this sign fails and must not return the earlier
		// "first" signature.
		assertNull(applet.sign("second", 9));
	}
}
