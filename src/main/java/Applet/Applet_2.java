package Applet;

import java.applet.Applet;
import java.security.AccessController;
import java.security.PrivilegedAction;

/***************************************************************
* Applet_2: lop chuong trinh chinh, cung cap ham de Applet ky  *
* Input:    + data: noi dung can ky du lieu                    *
*           + index: certificate muon chon de ky du lieu       *
* Output:   + Chu ky so cua noi dung duoc ky                   *
***************************************************************/
public class Applet_2 extends Applet {
	/**
	 * Static, so every applet instance shares one Library and the certificate store is read once,
	 * when this class is first initialized.
	 */
	public  static Library lib = new Library();
	static String signed = null;

	//sign: ky du lieu voi quyen dac biet, tra ve chu ky dang Base64
	public String sign(String data, int index) {
		// Runs with this class's own permissions rather than its callers', which reading the
		// private key needs.
		AccessController.doPrivileged(new PrivilegedAction() {
			public Object run() {
				try {
					signed = lib.sign(data, index);
				} catch (Exception e) {
					// Any signing failure makes this method return null.
					signed = null;
				}
				return(null);
			}
		});
		return signed;
	}
	
	public String getAllSub() {
		return lib.getAllSub();
	}
	//getSub get Subject Name
	public String getSub(int index) {
		return lib.getSub(index);
	}
	//getIsu get Issuer Name
	public String getIsu(int index) {
		return lib.getIsu(index);
	}
	//getPubKey: public key dang chuoi
	public String getPubKey(int index) {
		return lib.getPubKey(index);
	}
	//getPubKeyB64Encoded: public key ma hoa Base64
	public String getPubKeyB64Encoded(int index) {
		return lib.getPubKeyB64Encoded(index);
	}
	//validFrom: ngay bat dau hieu luc
	public String validFrom(int index) {
		return lib.validFrom(index);
	}
	//validTo: ngay het hieu luc
	public String validTo(int index) {
		return lib.validTo(index);
	}
	//getSerial: so serial cua certificate
	public String getSerial(int index) {
		return lib.getSerial(index);
	}
}
