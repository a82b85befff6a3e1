/*
 * Runs MyBatis mapped statements, named by id, to fetch row lists and counts. List queries go
 * straight to selectList, with a RowBounds added when a HashMap filter holds numeric start and
 * limit. countVo rewrites the statement's bound SQL into a count query for the detected database,
 * binds the filter's values with MyBatis's parameter handler and runs it over a JDBC connection
 * from the Spring-managed session.
 */
package com.evnolio.core.dao;

import com.evnolio.core.mybatis.MyBatisException;
import com.evnolio.core.mybatis.SqlPagingSupport;
import com.evnolio.core.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ibatis.executor.parameter.DefaultParameterHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.DatabaseIdProvider;
import org.apache.ibatis.mapping.DefaultDatabaseIdProvider;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.defaults.DefaultSqlSession;
import org.mybatis.spring.SqlSessionTemplate;
import org.mybatis.spring.SqlSessionUtils;
import org.mybatis.spring.support.SqlSessionDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * 通用获得VO信息的DAO<p>
 * Title: VoDao.java
 */
@Repository
public class VoDao extends SqlSessionDaoSupport{

	private static final Log log = LogFactory.getLog(VoDao.class);
	
	/**
	 * 获得列表信息
	 * @return
	 */
	public <T> List<T> getVo(Class<T> clazz, String stateMent){
		// Runs the statement with no parameter and no paging; clazz only fixes the element type T.
		return this.getSqlSession().selectList(stateMent);
	}
	
	/**
	 * 获得总数
	 * @return
	 */
	public Long countVo(String stateMent){
		return this.countVo(stateMent, null);
	}
	
	/**
	 * 获得列表信息
	 * @return
	 */
	public <T> List<T> getVo(Class<T> clazz, String stateMent, Object filter){
		//分页补充	
		if (filter != null && filter instanceof HashMap) {
			// Paging keys are read only from a HashMap filter; other filters, other Map types
			// included, run unpaged.
			Object start = ((Map<?, ?>) filter).get("start");
			Object limit = ((Map<?, ?>) filter).get("limit");
			
			if (StringUtil.isNumber(start) && StringUtil.isNumber(limit)) {
				int startNum = Integer.parseInt(start.toString());
				int pagePreNum = Integer.parseInt(limit.toString());
				// RowBounds treats start as an offset and limit as a row count, so start=20,
				// limit=10 returns rows 21 to 30.
				return this.getSqlSession().selectList(stateMent, filter, new RowBounds(startNum, pagePreNum));
			}
		}

		return this.getSqlSession().selectList(stateMent,filter);
	}
	
	/**
	 * 获得总数
	 * @return
	 */
	public Long countVo(String stateMent, Object filter){
		MappedStatement ms = this.getSqlSession().getConfiguration().getMappedStatement(stateMent);
		BoundSql boundSql = ms.getBoundSql(filter);
		DefaultParameterHandler parameterHandler = new DefaultParameterHandler(ms, filter, boundSql);
		
		Connection connection = null;
		PreparedStatement countStmt = null;
		
		SqlSessionTemplate template=null;
		DefaultSqlSession defaultSession=null;
		try {
			// Assumes the session is a SqlSessionTemplate, whose settings fetch the session bound
			// to the current Spring transaction, or open one.
			template=(SqlSessionTemplate)getSqlSession();
			defaultSession=(DefaultSqlSession) SqlSessionUtils.getSqlSession(
					template.getSqlSessionFactory()
					, template.getExecutorType()
					, template.getPersistenceExceptionTranslator());
			connection=defaultSession.getConnection();
			
			//获得DB
			DatabaseIdProvider provider=new DefaultDatabaseIdProvider();
			String databaseId=provider.getDatabaseId(ms.getConfiguration().getEnvironment().getDataSource());
			//处理sql为统计sql
			SqlPagingSupport sqlPagingSupport = new SqlPagingSupport(databaseId);
			String countSql = sqlPagingSupport.getCountQuery(boundSql.getSql());
			
			countStmt = connection.prepareStatement(countSql);
			// Binds the filter's values in order, so the count SQL must keep the original
			// placeholders.
			parameterHandler.setParameters(countStmt);
			ResultSet rs = countStmt.executeQuery();
			// Stays 0 if no row comes back.
			Long result = 0L;
			if(rs.next()){
				result = rs.getLong(1);
			}
			if(rs!=null){
				rs.close();
				rs=null;
			} 
			
			// Outside a Spring transaction the session is committed here; inside one, the
			// transaction owns the commit.
			if(!SqlSessionUtils.isSqlSessionTransactional(defaultSession, template.getSqlSessionFactory())){
				defaultSession.commit(true);
			}
			
			return result;
		} catch (SQLException e) {
			log.error(this.getClass().getSimpleName()+" e==> getCount,statement:["+stateMent+"],parameter:["+filter+"]", e);
			throw new MyBatisException(e.getMessage());
		} finally{
			try {
				// Cleanup errors are only logged, so they neither replace the returned count nor
				// hide the wrapped SQLException.
				if(defaultSession!=null) SqlSessionUtils.closeSqlSession(defaultSession, template.getSqlSessionFactory());
				if(countStmt!=null) countStmt.close();
			} catch (SQLException e) {
				log.error(this.getClass().getSimpleName()+" e==> getCount,statement:["+stateMent+"],parameter:["+filter+"]", e);
			}
		}
	}
	
}
