package com.lannetia.consumer.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Files the server stand-in hands out: placeholder pictures (a small PNG of one colour, taken from
 * the picture's path) and the update package offered by check_update.
 */
final class Blobs {
	private Blobs() {
	}

	static byte[] png(String path) throws IOException {
		int size = 32;
		int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < size; y++) {
			raw.write(0); // filter: none
			for (int x = 0; x < size; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8);
				raw.write(rgb);
			}
		}
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
			raw.writeTo(z);
		}
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(size);
		h.writeInt(size);
		h.write(new byte[] { 8, 2, 0, 0, 0 }); // 8 bits, RGB
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", header.toByteArray());
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		d.writeInt((int) crc.getValue());
	}

	/** A zip holding a stored entry large enough that a download reports several progress steps. */
	static byte[] apk(String version) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			byte[] body = new byte[64 * 1024];
			for (int k = 0; k < body.length; k++)
				body[k] = (byte) (k * 31 + version.hashCode());
			ZipEntry entry = new ZipEntry("assets/update-" + version + ".bin");
			entry.setMethod(ZipEntry.STORED);
			entry.setSize(body.length);
			CRC32 crc = new CRC32();
			crc.update(body);
			entry.setCrc(crc.getValue());
			zip.putNextEntry(entry);
			zip.write(body);
			zip.closeEntry();
		}
		return out.toByteArray();
	}
}
