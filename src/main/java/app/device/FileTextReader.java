package app.device;

import com.vallelia.cleaner.StringDecoder;

import java.io.FileInputStream;

public class FileTextReader {

	public static String readFileText() {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(StringDecoder.decode(""));
			int max = 256;
			byte[] tmp = new byte[max];
			int len = 0;
			int c;
			// Stops at end of stream, at a zero byte, or when the buffer is full
			while ((c = fis.read()) > 0 && len < max) {
				tmp[len++] = (byte) c;
			}
			if (len > 0) {
				return new String(tmp, 0, len, StringDecoder.decode(""));
			}
		} catch (Exception e) {
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
			}
		}
		return null;
	}
}
