package com.evnolio.activiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.util.Set;
import java.util.TreeSet;

import org.activiti.engine.task.IdentityLink;
import org.activiti.engine.task.Task;
import org.junit.Test;

/** What the workflow jobs rest on: reject / recall paths and refusals, approver resolution. */
public class WorkflowRulesTest extends WorkflowTestBase {

	/** a refusal comes back to the page as a message with status -1 */
	private void refused(String message, String url, String... params) throws Exception {
		// json() returns the parsed answer; the whole answer becomes the failure text, so a wrong
		// refusal shows what came back.
		JSONObject answer = json(url, params);
		// Checked with contains, not equals, so the refusal may carry more text around the
		// expected phrase.
		assertTrue(answer.toString(), answer.getIntValue("status") == -1 && answer.getString("msg").contains(message));
	}

	@Test
	public void rejectAndRecallRefusals() throws Exception {
		// Key and category get separate nanoTime suffixes, so reruns on the same database never
		// find an earlier deployment under either.
		String category = unique("rr");
		// The category is given with "X" appended because startByBills appends the same "X" to the
		// billsPropertyId it is passed.
		deployWithApprovers(unique("rr"), category + "X", "u9", "admin");
		String instance = startByBills(category, "u9");
		Task first = task(instance);
		signIn("u9");
		// Task 1 is the first node, so a reject from it has nowhere to go and is refused.
		refused("没有可驳回的节点", "/activiti/task/reject", "taskId", first.getId());
		// "nope" matches no task id.
		refused("任务不存在", "/activiti/task/submit/nope");

		// task 1 was done by u9: admin cannot take it back
		call("/activiti/task/submit/" + first.getId());
		// From here admin acts; deployWithApprovers gave task 2 to admin.
		signIn("admin");
		refused("只能撤回本人已办理的任务", "/activiti/task/call_back/" + first.getId());
		// a task still running cannot be recalled
		refused("只能撤回本人已办理的任务", "/activiti/task/call_back/" + task(instance).getId());

		// rejected back to task 1 (u9 again), done by u9 again
		Task second = task(instance);
		// Rejecting task 2 sends the instance back to task 1, which the node settings resolve to
		// u9 again.
		call("/activiti/task/reject", "taskId", second.getId());
		assertEquals("u9", task(instance).getAssignee());
		// The reopened task 1 is a new task with a new id, so it is read again rather than reusing
		// first.
		String again = task(instance).getId();
		signIn("u9");
		call("/activiti/task/submit/" + again);
		signIn("admin");
		// the next task rejected back: task 2 is done after it, the recall is refused
		call("/activiti/task/reject", "taskId", task(instance).getId());
		// second is task 2's earlier run; task 1 ran again after it, so taking it back is refused.
		refused("不能撤回", "/activiti/task/call_back/" + second.getId());

		// the instance keeps its models and deployments from being deleted
		String deploymentId = repositoryService.createProcessDefinitionQuery().processDefinitionId(first
				.getProcessDefinitionId()).singleResult().getDeploymentId();
		// Even with cascade=1 the delete is refused while the instance is running on this
		// deployment.
		refused("不允许删除", "/activiti/deployment/delete/" + deploymentId, "cascade", "1");

		// when the process has ended, nothing can be recalled
		signIn("u9");
		// Task 1 (u9) is submitted, then task 2 (admin) is the last task.
		call("/activiti/task/submit/" + task(instance).getId());
		signIn("admin");
		String last = task(instance).getId();
		call("/activiti/task/submit/" + last);
		// No active task left means the instance has ended.
		assertNull(task(instance));
		refused("不能撤回", "/activiti/task/call_back/" + last);
	}

	@Test
	public void onlyTheAssigneeSubmitsOrRejects() throws Exception {
		String category = unique("oa");
		// Both nodes resolve to admin, so lisi is never an assignee here.
		deployWithApprovers(unique("oa"), category + "X", "admin", "admin");
		String instance = startByBills(category, "admin");
		String first = task(instance).getId();
		signIn("lisi");
		// Both submit endpoints apply the check; submitTask also carries a form field.
		refused("只能办理本人的任务", "/activiti/task/submit/" + first);
		refused("只能办理本人的任务", "/activiti/task/submitTask", "taskId", first, "form_data_1_complete", "1");
		signIn("admin");
		call("/activiti/task/submit/" + first);
		// the user to act for is the signed-in one, whatever the request names
		signIn("lisi");
		// userId=admin in the request does not let lisi act as admin.
		refused("只能办理本人的任务", "/activiti/task/reject", "taskId", task(instance).getId(), "userId", "admin", "taskType", "B");
		// The refused reject left the instance on task 2.
		assertEquals("task2", task(instance).getTaskDefinitionKey());
	}

	@Test
	public void candidateApproversAreResolvedAndClaimed() throws Exception {
		String category = unique("ca");
		// type1 "candidateUsers" makes task 1 resolve to candidates rather than one assignee; task
		// 2 still uses assignUser.
		String deploymentId = deploy(unique("ca"), category + "X", "candidateUsers",
				"${aUtil.getSignUser(execution)}", "${aUtil.assignUser(execution)}");
		// task1 lists two users; task2 names d1, the department the later comment refers to.
		call("/activiti/nodeoperator/save", "deploymentId", deploymentId, "dataJson",
				"{\"task1\":{\"targetType\":0,\"targetText\":\"两人\",\"targetValue\":\"u7,admin\"},"
						+ "\"task2\":{\"targetType\":2,\"targetText\":\"部门\",\"targetValue\":\"d1\"},\"start\":{}}");
		String instance = startByBills(category, "admin");
		Task task = task(instance);
		// With candidates only, task 1 is unclaimed.
		assertNull(task.getAssignee());
		// TreeSet sorts the user ids so the string compare does not depend on link order.
		Set<String> candidates = new TreeSet<String>();
		for (IdentityLink link : taskService.getIdentityLinksForTask(task.getId())) {
			candidates.add(link.getUserId());
		}
		assertEquals("[admin, u7]", candidates.toString());
		// An unclaimed candidate task is already in admin's to-do grid.
		assertTrue(listed("/activiti/task/undo_grid", task.getId()));

		// Submitting as a candidate claims the task first, so it appears in the done grid.
		call("/activiti/task/submit/" + task.getId());
		assertTrue(listed("/activiti/task/done_grid", task.getId()));
		// a department resolves through ActivitiInterface, which knows no one: task 2 has no assignee
		Task next = task(instance);
		assertEquals("task2", next.getTaskDefinitionKey());
		// Null and empty are both accepted as "no assignee".
		assertTrue(next.getAssignee() == null || next.getAssignee().isEmpty());
		assertFalse(listed("/activiti/task/undo_grid", next.getId()));
	}

	@Test
	public void validityWindowChoosesTheDeploymentStarted() throws Exception {
		// The form must be built before its template can start a process.
		makeForm();
		json("/form/businessformtemplate/build", "id", tplId);
		String key = unique("vw"), modelId = createModel(key, "c");
		// Two publishes of the same model give two deployments of one key, older first.
		String older = publish(modelId, key, "c", "assignee", "admin", "admin");
		String newer = publish(modelId, key, "c", "assignee", "admin", "admin");
		bindForm(older);
		bindForm(newer);
		// The newer window starts far ahead, so only the older deployment is open now.
		call("/activiti/processdef/savedate", "deploymentId", older, "startTime", "2020-01-01", "endTime", "2099-12-31");
		call("/activiti/processdef/savedate", "deploymentId", newer, "startTime", "2098-01-01", "endTime", "2099-12-31");
		assertEquals(older, startByTemplate());
		// both valid now: the newest version
		call("/activiti/processdef/savedate", "deploymentId", newer, "startTime", "2020-01-01 08:00:00", "endTime",
				"2099-12-31 23:59:59");
		assertEquals(newer, startByTemplate());
		// a suspended version is not started
		call("/activiti/processdef/stop/" + repositoryService.createProcessDefinitionQuery().deploymentId(newer)
				.singleResult().getId());
		assertEquals(older, startByTemplate());
	}

	/**
	 * Starts through the form template and returns the deployment of the instance behind the
	 * newest form record of formId.
	 */
	private String startByTemplate() throws Exception {
		call("/activiti/deployment/startandsubmit", formFields("出差"));
		return repositoryService.createProcessDefinitionQuery().processDefinitionId(task(lastDataId())
				.getProcessDefinitionId()).singleResult().getDeploymentId();
	}
}
