/*
 * Checks CAS-style sign-in behind the Shiro filter, using an HTTP server on a free local port to
 * answer ticket lookups. The test swaps a realm aimed at that server into the security manager and
 * runs requests through the real shiroFilter with mock sessions. In finally it restores the
 * configured realm and stops the server. The server records every query, so the order and number
 * of lookups can be asserted.
 */
package com.evnolio.vform;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.evnolio.WebTestBase;
import com.evnolio.vform.dao.DynamicListDao;
import com.evnolio.vform.sso.SsoShiroDbRealm;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.Filter;
import javax.sql.DataSource;

import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;

/** V4: every page behind Shiro; a ticket of the sign-in server (here a small server inside the test) signs the user in. */
public class SignInTest extends WebTestBase {

	@Autowired
	private DefaultWebSecurityManager securityManager;
	/**
	 * The configured realm supplies the server prefix and service that make up the expected
	 * sign-in redirect, and it is put back after the test.
	 */
	@Autowired
	private SsoShiroDbRealm ssoShiroDbRealm;
	@Autowired
	private DataSource dataSource;

	@Test
	public void v4UnsignedUserGoesToTheSignInServerAndComesBackWithATicket() throws Exception {
		// Lookups arrive on the server's own thread, hence a thread-safe list.
		List<String> asked = new CopyOnWriteArrayList<String>();
		// Port 0 lets the system pick a free port, which is read back below through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/vixAction!getUserInforByTicket.action", ex -> {
			String query = ex.getRequestURI().getRawQuery();
			// Extracts the user from a query starting with ticket=ST-v4& or ticket=ST-v4b&. For
			// ticket=ST-v4&service=... the first branch yields v4, while any other query falls to
			// .* and yields an empty name.
			String user = query.replaceAll("ticket=ST-(v4b?)&.*|.*", "$1");
			asked.add(query);
			byte[] body = (user.isEmpty() ? "" : "{\"id\":\"u-" + user + "\",\"account\":\"" + user + "user\",\"username\":\"\\u6d4b\\u8bd5\",\"tenantId\":\"t-"
					+ user + "\",\"orgId\":\"o-v4\",\"companyInnerCode\":\"c-" + user + "\"}").getBytes(StandardCharsets.UTF_8);
			// An unknown ticket gets an empty body, and -1 sends the 200 status with no body.
			ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// A new realm that sends lookups to the local server while keeping the configured service
		// URL.
		SsoShiroDbRealm realm = new SsoShiroDbRealm();
		realm.setCasServerUrlPrefix("http://127.0.0.1:" + server.getAddress().getPort());
		realm.setCasService(ssoShiroDbRealm.getCasService());
		securityManager.setRealm(realm);
		try {
			Filter shiroFilter = wac.getBean("shiroFilter", Filter.class);
			// The filter bean is initialised before it is added to MockMvc.
			shiroFilter.init(new MockFilterConfig(wac.getServletContext()));
			MockMvc shiro = MockMvcBuilders.webAppContextSetup(wac).addFilters(shiroFilter).build();
			MockHttpSession session = new MockHttpSession();
			String login = ssoShiroDbRealm.getCasServerUrlPrefix() + "/login?service=" + ssoShiroDbRealm.getCasService();

			// An unsigned page request redirects to the sign-in page, while a static path passes
			// without sign-in.
			shiro.perform(get("/vform/dynamicList/list").session(session)).andExpect(redirectedUrl(login));
			shiro.perform(get("/static/none.js").session(session)).andExpect(status().isOk());
			// a ticket the server does not know is refused: back to the sign-in page
			shiro.perform(get("/shiro-cas").param("ticket", "ST-bad").session(session)).andExpect(redirectedUrl(login));
			// The good ticket signs the user in and returns to the page saved at the first
			// redirect. Its lookup is asked.get(1), after the bad ticket's lookup at index 0.
			shiro.perform(get("/shiro-cas").param("ticket", "ST-v4").session(session)).andExpect(redirectedUrl("/vform/dynamicList/list"));
			assertEquals("ticket=ST-v4&service=" + URLEncoder.encode(ssoShiroDbRealm.getCasService(), "UTF-8"), asked.get(1));
			shiro.perform(get("/vform/dynamicList/list").session(session)).andExpect(view().name("com/evnolio/vform/dynamic_list_list"));
			// The session holds the user as Properties filled from the lookup's JSON.
			Properties user = (Properties) session.getAttribute(DynamicListDao.SESSION_USER);
			assertEquals("t-v4|c-v4|u-v4|测试", user.getProperty("tenantId") + "|" + user.getProperty("companyInnerCode")
					+ "|" + user.getProperty("userId") + "|" + user.getProperty("username"));

			// each signed-in user keeps its own values: a second user signs in, then the first one saves
			MockHttpSession other = new MockHttpSession();
			// The second session has no saved page, so it lands on /.
			shiro.perform(get("/shiro-cas").param("ticket", "ST-v4b").session(other)).andExpect(redirectedUrl("/"));
			String type = "V4" + System.nanoTime();
			// This save uses the first session after the second user signed in, yet the row still
			// gets t-v4, so each user's values follow its own session.
			shiro.perform(post("/form/baseformtype/save").param("typeName", type).param("showOrder", "1").session(session));
			assertEquals("t-v4", new JdbcTemplate(dataSource).queryForObject("select tenant_id from evnolio_form_base_form_type where type_name = ?",
					String.class, type));
			// A fresh session is redirected without a lookup, which leaves three lookups in all:
			// the bad ticket, v4 and v4b.
			shiro.perform(get("/form").session(new MockHttpSession())).andExpect(redirectedUrl(login));
			assertEquals(3, asked.size());
		} finally {
			securityManager.setRealm(ssoShiroDbRealm);
			server.stop(0);
		}
	}
}
