package com.evnolio;

import com.evnolio.vform.dao.DynamicListDao;

import java.util.Arrays;
import java.util.Collections;

import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.subject.SimplePrincipalCollection;
import org.apache.shiro.util.ThreadContext;
import org.apache.shiro.web.subject.WebSubject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Both XML contexts of the application (root + servlet) on the PostgreSQL of config.properties, and MockMvc over them.
 */
@RunWith(SpringRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
	// Root and servlet contexts form a hierarchy, so the servlet context sees the root beans as in
	// the running application.
	@ContextConfiguration(name = "root", locations = "classpath:applicationContext.xml"),
	@ContextConfiguration(name = "mvc", locations = "classpath:spring-mvc.xml") })
public abstract class WebTestBase {

	@Autowired
	protected WebApplicationContext wac;

	protected MockMvc mvc;

	@Autowired
	private SecurityManager securityManager;

	@Before
	public void setUpMvc() {
		// Built before each test over the shared context.
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
	}

	/** the pages are behind sign-in: a signed-in user as the CAS realm keeps it (id, then its attributes), with a session */
	@Before
	public void signIn() {
		// Bound to the test thread, so code run by MockMvc on that thread finds this subject
		// without a login.
		ThreadContext.bind(new WebSubject.Builder(securityManager, new MockHttpServletRequest(), new MockHttpServletResponse())
				.authenticated(true).principals(new SimplePrincipalCollection(Arrays.asList("admin",
						Collections.singletonMap("username", "admin")), "sso")).buildSubject());
		signIn("admin");
	}

	/** the user's values in its session, as sign-in keeps them (tenant and company "default") */
	protected void signIn(String userId) {
		// Only the session values change; the bound subject stays admin, so a test can act as
		// another user id this way.
		wac.getBean(DynamicListDao.class).setSessionUser("default", "default", "default", userId, userId);
	}

	@After
	public void signOut() {
		// Unbinding keeps this subject from reaching the next test on the same thread.
		ThreadContext.unbindSubject();
	}
}
