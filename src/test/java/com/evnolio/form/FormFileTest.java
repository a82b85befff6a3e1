/*
 * Uploads files through the multipart endpoints and checks where they are stored, that the
 * download matches the uploaded bytes, which preview page each file type gets, and how attachment
 * groups change. upload posts the bytes as part Filedata, asserts status 1 and returns msg: a file
 * id for upload and a stored path for uploadresource. The same 3000-byte pattern is used for every
 * file, so only names and extensions vary.
 */
package com.evnolio.form;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evnolio.form.service.FormFileService;

import java.io.File;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

/** F6 files: upload, list, preview, download byte for byte, attachment groups. */
public class FormFileTest extends FormTestBase {

	/**
	 * Prefix of the preview view names; the file type is appended to it.
	 */
	private static final String PREVIEW = "bootstrap/form/formFile/form_file_view/";

	private String upload(String url, String name, byte[] bytes) throws Exception {
		String body = mvc.perform(multipart(url).file(new MockMultipartFile("Filedata", name, "application/octet-stream", bytes)))
				.andReturn().getResponse().getContentAsString();
		assertEquals(1, JSON.parseObject(body).getIntValue("status"));
		return JSON.parseObject(body).getString("msg");
	}

	/** the preview page rendered for the file */
	private String preview(String id) throws Exception {
		// Reads the view name chosen by the controller rather than the rendered body.
		return mvc.perform(get("/form/formfile/editFile/" + id)).andReturn().getModelAndView().getViewName();
	}

	@Test
	public void f6Files() throws Exception {
		assertTrue(call("/form/formfile/form_file_list").contains("/form/formfile/upload"));
		assertTrue(call("/form/formfile/testUpload").contains("/form/formfile/uploadresource"));
		assertTrue(call("/form/formfile/uploadfiles").contains("/form/formfile/querybyattachid"));
		byte[] bytes = new byte[3000];
		for (int i = 0; i < bytes.length; i++) {
			// Values wrap around past 127, so many different byte values occur and a download that
			// alters bytes fails the comparison.
			bytes[i] = (byte) (i * 7);
		}
		String id = upload("/form/formfile/upload", "报告" + u + ".bin", bytes);
		// A freshly uploaded file has status -1, and its path is relative to target/upload/files.
		String path = db.queryForObject("select file_path from evnolio_form_file where id = ? and status = -1", String.class, id);
		assertTrue(new File("target/upload/files" + path).isFile());
		assertArrayEquals(bytes, mvc.perform(get("/form/formfile/download").param("id", id)).andReturn().getResponse().getContentAsByteArray());
		assertEquals(id, json("/form/formfile/grid", "searchName", u).getJSONArray("data").getJSONObject(0).getString("id"));

		// the preview page of the file's type answers
		assertEquals(PREVIEW + "normal", preview(id));
		String png = upload("/form/formfile/upload", "图" + u + ".png", bytes);
		assertEquals(PREVIEW + "img", preview(png));
		String doc = upload("/form/formfile/upload", "文" + u + ".doc", bytes);
		assertEquals(PREVIEW + "doc", preview(doc));

		String resource = upload("/form/formfile/uploadresource", "r.css", bytes);
		// uploadresource returns the path itself, and it keeps the .css extension.
		assertTrue(resource.endsWith(".css") && new File("target/upload/resources" + resource).isFile());
		// names of a folder upload (a dot in the folder's name, none in the file's): kept in the day's folder
		String inFolder = upload("/form/formfile/upload", "资料.2024/说明", bytes);
		// The stored path has the form /yyyy/mm/dd/name. and ends in a dot with no extension: the
		// dot in the folder name does not count as one.
		assertTrue(db.queryForObject("select file_path from evnolio_form_file where id = ?", String.class, inFolder).matches("/\\d{4}/\\d\\d/\\d\\d/\\w+\\."));
		assertTrue(upload("/form/formfile/uploadresource", "css.v2/site", bytes).matches("/\\d{4}/\\d\\d/\\d\\d/\\w+\\."));

		// an attachment group (linked by FormProvider.updateFileList): a file left out is removed
		FormFileService files = wac.getBean(FormFileService.class);
		files.updateFileList("A" + u, new String[] { id, png });
		// The second call lists only id, so png is removed from the group.
		files.updateFileList("A" + u, new String[] { id });
		JSONArray group = JSON.parseArray(call("/form/formfile/querybyattachid", "attachId", "A" + u));
		assertEquals(1, group.size());
		assertEquals(id, group.getJSONObject(0).getString("id"));
		JSONObject grid = json("/form/formfile/grid", "searchName", u);
		// Of the three files whose names carry the run suffix, png was removed with its group
		// entry, leaving two; doc, the last of them uploaded, is listed first.
		assertEquals(2, grid.getIntValue("totalCount"));
		assertEquals(doc, grid.getJSONArray("data").getJSONObject(0).getString("id"));
	}
}
