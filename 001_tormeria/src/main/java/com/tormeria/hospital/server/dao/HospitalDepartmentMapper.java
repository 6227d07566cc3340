/*
 * MyBatis mapper for hospital department rows, offering primary-key operations plus lookups by
 * name, by hospital, by standard second department, by creator, by detail id and by a list of ids.
 * Two queries build maps through @MapKey keyed by each row's id property, so rows that share an id
 * leave only the last one. The paged search returns a PageHelper Page, whose totals are filled
 * only when paging is started on the same thread just before the call. Only the @Param names reach
 * the SQL: getHospitalDepartmentList, for example, binds its status argument under the name state.
 */
package com.tormeria.hospital.server.dao;

import com.tormeria.hospital.common.model.HospitalDepartmentEntity;
import com.tormeria.hospital.common.vo.HospitalDepartmentVo;
import com.tormeria.hospital.common.vo.SearchParamVo;
import com.tormeria.hospital.common.vo.StandardFirstDepartmentVo;
import com.github.pagehelper.Page;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 医院科室信息
 *
 */
@Mapper
public interface HospitalDepartmentMapper {
    /**
     * Returns the number of rows deleted, so 0 means no department had that id.
     */
    int deleteByPrimaryKey(Long id);

    /**
     * Returns the number of rows inserted.
     */
    int insert(HospitalDepartmentEntity record);

    int insertSelective(HospitalDepartmentEntity record);

    /**
     * Returns null when no department has that id.
     */
    HospitalDepartmentEntity selectByPrimaryKey(Long id);

    /**
     * Returns the number of rows updated, so 0 means the id matched nothing.
     */
    int updateByPrimaryKeySelective(HospitalDepartmentEntity record);

    /**
     * Returns the updated row count, as the selective variant above does.
     */
    int updateByPrimaryKey(HospitalDepartmentEntity record);

    /**
     * 根据部门名称查询部门信息
     * @param departmentName
     * @param hospitalId
     * @param status
     * @return
     */
    HospitalDepartmentEntity getDepartmentByName(@Param("name") String departmentName,
                                                 @Param("hospitalId") Long hospitalId,
                                                 @Param("status") String status);

    /**
     * 根据hospitalId 查询 医院科室信息列表
     * @param hospitalId
     * @param status
     * @return
     */
    List<StandardFirstDepartmentVo> getHospitalDepartmentList(@Param("hospitalId") Long hospitalId,
                                                              @Param("state") String status);

    /**
     * 根据搜索参数分页查询医院科室列表
     * @param searchParamVo
     * @return
     */
    Page<HospitalDepartmentVo> getHospitalDepartmentPage(SearchParamVo searchParamVo);


    /**
     * 根据hospitalId 查询 科室信息
     * @param hospitalId
     * @param state
     * @return
     */
    @MapKey("id")
    Map<Long, HospitalDepartmentVo> getHospitalDepartmentMap(@Param("hospitalId") Long hospitalId, @Param("state") String state);


    /**
     * 根据集合查询科室信息
     * @param departmentIds
     * @return
     */
    @MapKey("id")
    Map<Long, HospitalDepartmentVo> getDepartmentMapByList(@Param("departmentIds") List<Long> departmentIds);

    /**
     * 查询app端科室
     * @param hospitalId
     * @param state
     * @return
     */
    List<HospitalDepartmentEntity> getAppHospitalDepartmentList(@Param("hospitalId") Long hospitalId, @Param("state") String state);

    /**
     * 根据二级科室id查询 医院科室列表
     * @param secondDepartmentId
     * @param status
     * @return
     */
    List<HospitalDepartmentEntity> getDepartmentBySecond(@Param("stdSecondDepId") Long secondDepartmentId,
                                                         @Param("state") String status);

    /**
     * 查询所有医院科室信息
     * @param hospitalId
     * @param doctorId
     * @param state
     * @return
     */
    List<StandardFirstDepartmentVo> getHospitalDepartmentAll(@Param("hospitalId") Long hospitalId,
                                                                                    @Param("doctorId") Long doctorId,
                                                                                    @Param("state") String state);

    /**
     * 根据创建人删除 科室信息
     * @param creator
     * @param status
     */
    int deleteByCreator(@Param("creator") Long creator,
                        @Param("status") int status);

    /**
     * 查询科室详情
     * @param id
     * @param status
     * @return
     */
    HospitalDepartmentVo getHospitalDepartmentDetail(@Param("id") Long id,
                                                     @Param("status") int status);

    HospitalDepartmentEntity getHospitalDepartmentByName(HospitalDepartmentEntity hospitalDepartmentEntity);
}
