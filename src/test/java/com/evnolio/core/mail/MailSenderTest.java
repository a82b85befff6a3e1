/*
 * Sends real mail from MailSender to a GreenMail SMTP server on a free loopback port and checks
 * what arrives. Each test gets a fresh server, sender and Event. The tests block on the Event's
 * latch until a success or failure callback releases it, and only then read the results. After
 * each test the sender's executor is stopped before the server.
 */
package com.evnolio.core.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.mail.javamail.JavaMailSenderImpl;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/** MailSender sends through a JavaMailSenderImpl to an SMTP server on this machine; MailEvent hears the outcome. */
public class MailSenderTest {

	private GreenMail smtp;

	private MailSender mail;

	private final Event event = new Event();

	@Before
	public void start() {
		// Port 0 with dynamicPort lets GreenMail choose a free port, so runs do not clash over a
		// fixed one; the sender reads the chosen port back two lines down.
		smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		smtp.start();
		JavaMailSenderImpl sender = new JavaMailSenderImpl();
		sender.setHost("127.0.0.1");
		sender.setPort(smtp.getSmtp().getPort());
		mail = new MailSender(sender, event);
	}

	@After
	public void stop() {
		// shutdownNow interrupts any send still running, so it cannot outlive the test and reach
		// the next test's server.
		mail.getExecutor().shutdownNow();
		smtp.stop();
	}

	@Test
	public void c1SendsTextHtmlAttachmentCcAndBcc() throws Exception {
		// The attachment bytes are GBK, which is why collect decodes attachments as GBK.
		byte[] file = "序号,金额\n1,12.5\n".getBytes("GBK");
		mail.sendById(null, "审批中心", "审批通知", Arrays.asList("to@localhost"), "请审批", "<b>请审批</b>",
				Arrays.asList(new Attachment("报表.csv", new ByteArrayResource(file), "application/octet-stream")),
				Arrays.asList("cc@localhost"), Arrays.asList("bcc@localhost"), "bill-1");
		assertTrue(event.done.await(20, TimeUnit.SECONDS));
		assertTrue(event.sent != null && event.failed == null);
		// Three deliveries are awaited, one per recipient, before the received messages are read.
		assertTrue(smtp.waitForIncomingEmail(10000, 3));
		MimeMessage[] got = smtp.getReceivedMessages();
		// one copy for each of to, cc and bcc; bcc is not written in the headers
		assertEquals(3, got.length);
		MimeMessage m = got[0];
		assertEquals("审批通知", m.getSubject());
		InternetAddress from = (InternetAddress) m.getFrom()[0];
		assertEquals("evnolio@localhost", from.getAddress());
		assertEquals("审批中心", from.getPersonal());
		assertEquals("to@localhost", m.getHeader("To", ","));
		assertEquals("cc@localhost", m.getHeader("Cc", ","));
		assertNull(m.getHeader("Bcc"));
		Map<String, Object> parts = new HashMap<String, Object>();
		collect(m, parts);
		assertEquals("请审批", parts.get("text/plain"));
		assertEquals("<b>请审批</b>", parts.get("text/html"));
		assertEquals(new String(file, "GBK"), parts.get("报表.csv"));
	}

	@Test
	public void c1FailureCallbackWhenNoServerAnswers() throws Exception {
		// With the server stopped nothing listens on the port, so the send must fail and afterFail
		// must fire; the longer 60-second wait leaves room for connection timeouts.
		smtp.stop();
		mail.send("审批通知", "to@localhost", "请审批");
		assertTrue(event.done.await(60, TimeUnit.SECONDS));
		assertNull(event.sent);
		assertEquals("审批通知", event.failed.getSubject());
	}

	/** leaf parts by type, attachments by file name */
	private static void collect(Part p, Map<String, Object> parts) throws Exception {
		if (p.isMimeType("multipart/*")) {
			Multipart mp = (Multipart) p.getContent();
			for (int i = 0; i < mp.getCount(); i++) {
				collect(mp.getBodyPart(i), parts);
			}
		} else if (p.getFileName() != null) {
			parts.put(MimeUtility.decodeText(p.getFileName()), IOUtils.toString(p.getInputStream(), "GBK"));
		} else {
			parts.put(new ContentType(p.getContentType()).getBaseType(), p.getContent());
		}
	}

	/**
	 * Records which callback fired; the fields are volatile because the test thread reads them
	 * after the latch opens. A count of one means the first callback releases the waiting test.
	 */
	static class Event implements MailEvent {
		final CountDownLatch done = new CountDownLatch(1);
		volatile MimeMessage sent;
		volatile MimeMessage failed;

		public void afterSucess(MimeMessage message) {
			sent = message;
			done.countDown();
		}

		public void afterFail(MimeMessage message) {
			failed = message;
			done.countDown();
		}
	}
}
